/*
 * Drives the in-app purchase flow through JSBridge and checks two outputs: the JS calls sent to
 * the game, printed with the JS prefix, and the printed BillingClient calls. Before each test, the
 * GooglePayment and GoogleQueryPurchases singletons are reset by reflection and a MainActivity is
 * built, so each test gets a fresh billing setup. The store's product list is emptied after each
 * test. Purchases are pushed through the billing client, and their consume answers and JS calls
 * arrive on the main looper. Tests therefore idle the looper, via pay or js, before reading lines.
 * Purchase state 1 is purchased and 2 is pending, as in Play Billing.
 */
package demo.payment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import demo.JSBridge;
import demo.MainActivity;
import demo.Printed;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Prefix of every line printed when the app runs JS in the game.
     */
    private static final String JS = "RunJS Platform._gg.";

    @Rule
    public Printed printed = new Printed();

    @Before
    public void startGame() throws Exception {
        for (Class<?> c : List.of(GooglePayment.class, GoogleQueryPurchases.class)) {
            // Clearing the private _instance field makes the next instance() call build a new
            // object, so no connection, pending purchase or current product survives from an
            // earlier test.
            Field instance = c.getDeclaredField("_instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        // Drops the lines printed during start-up, so assertions see only the test's own output.
        printed.clear();
    }

    @After
    public void emptyStore() {
        BillingClient.storeProducts.clear();
    }

    private static void product(String id, String type, String price, long micros, String currency) {
        // A null price gives a product with no one-time offer, which GetPrices leaves out.
        BillingClient.storeProducts.add(new ProductDetails(id, type,
                price == null ? null : new ProductDetails.OneTimePurchaseOfferDetails(price, micros, currency)));
    }

    private static Purchase order(String orderId, String token, int state, int quantity) throws Exception {
        // The product is always "gem"; every JSON field the app reads is set, with state and
        // quantity as given.
        return new Purchase(new JSONObject().put("orderId", orderId).put("productId", "gem")
                .put("purchaseToken", token).put("purchaseState", state).put("quantity", quantity).toString());
    }

    /** The store's purchase, then its consume answers, which come on the main thread. */
    private static Purchase pay(String orderId, String token, int state, int quantity) throws Exception {
        Purchase purchase = order(orderId, token, state, quantity);
        GooglePayment.instance().billingClient.purchase(purchase);
        shadowOf(Looper.getMainLooper()).idle();
        return purchase;
    }

    private static String argument(String line) {
        // Text between the first '(' and the last ')'; for example, SetPrices({"gem":"$0.99"})
        // gives the JSON object.
        return line.substring(line.indexOf('(') + 1, line.lastIndexOf(')'));
    }

    private List<String> js() {
        // JS calls are posted to the main thread, so the looper is idled before the lines are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return printed.lines(JS);
    }

    @Test
    public void getPricesSendsPricesThenStartsPayment() throws Exception {
        product("gem", "inapp", "$0.99", 990000, "CAD");
        JSBridge.GetPrices(new JSONArray("[\"gem\"]"));
        // "$0.99" priced in CAD reaches the game as "CA$0.99".
        assertEquals(List.of(JS + "SetPrices({\"gem\":\"CA$0.99\"})"), js());
        // GetPrices connects, checks the feature, queries and disconnects, then connects and
        // checks again, leaving a connection ready for Payment.
        assertEquals(List.of("BillingClient.startConnection", "BillingClient.isFeatureSupported fff",
                "BillingClient.queryProductDetailsAsync [gem]", "BillingClient.endConnection",
                "BillingClient.startConnection", "BillingClient.isFeatureSupported fff"),
                printed.lines("BillingClient."));
    }

    @Test
    public void onlyDollarPricesTakeTheCurrencySymbol() {
        GoogleQueryPurchases query = GoogleQueryPurchases.instance();
        // A price in bare dollars gets its currency marked: CAD with symbol "CA$" gives "CA$0.99",
        // CHF gives "CHF$5.00", and USD stays "$0.99". A price already carrying its own symbol,
        // such as "R$5,00", is kept.
        assertEquals("CA$0.99", query.replaceCurrencySymbol("$0.99", "CAD", "CA$"));
        assertEquals("CHF$5.00", query.replaceCurrencySymbol("$5.00", "CHF", "CHF"));
        assertEquals("$0.99", query.replaceCurrencySymbol("$0.99", "USD", "$"));
        assertEquals("R$5,00", query.replaceCurrencySymbol("R$5,00", "BRL", "R$"));
    }

    @Test
    public void getPricesSendsOnlyInappProductsWithAnOffer() throws Exception {
        product("gem", "inapp", "$0.99", 990000, "USD");
        product("gold", "inapp", "$1.99", 1990000, "ZZZ");
        product("pass", "inapp", null, 0, null);
        product("vip", "subs", "$4.99", 4990000, "USD");
        // Of five ids, "pass" has no offer, "vip" is a subscription and "none" is not in the
        // store, so only two prices come back.
        JSBridge.GetPrices(new JSONArray("[\"gem\",\"gold\",\"pass\",\"vip\",\"none\"]"));
        JSONObject prices = new JSONObject(argument(js().get(0)));
        assertEquals(2, prices.length());
        assertEquals("$0.99", prices.getString("gem"));
        // An unknown currency code is still used as the prefix: "ZZZ" gives "ZZZ$1.99".
        assertEquals("ZZZ$1.99", prices.getString("gold"));
    }

    @Test
    public void paymentFailsUnpaidAndGrantsAPaidPurchase() throws Exception {
        product("gem", "inapp", "$0.99", 990000, "USD");
        // With no purchase delivered, Payment ends in PaymentFail.
        JSBridge.Payment("gem");
        assertEquals(List.of(JS + "PaymentFail()"), js());
        printed.clear();
        // A purchased order is counted, sent for server auth with its token, consumed and then
        // granted with its quantity, in that order.
        pay("GPA.18", "t18", 1, 1);
        assertEquals(List.of(JS + "SetPaymentNum()", JS + "ServerAuth1({\"id\":\"gem\",\"token\":\"t18\"})",
                JS + "PaymentSuccess({\"id\":\"gem\",\"quantity\":1})"), js());
        // Consume answer 0 is the billing OK response code.
        assertEquals(List.of("BillingClient.consumeAsync t18 -> 0"), printed.lines("BillingClient.consumeAsync"));
    }

    @Test
    public void consumeRetriesTheCurrentPurchaseAndFailsWhenNotOwned() throws Exception {
        pay("GPA.19", "t19", 1, 1);
        printed.clear();
        // Consume retries the last purchase, whose token is already consumed, so the store answers
        // 8 (item not owned) and the game gets PaymentFail.
        JSBridge.Consume();
        assertEquals(List.of("BillingClient.consumeAsync t19 -> 8"), printed.lines("BillingClient.consumeAsync"));
        assertEquals(List.of(JS + "PaymentFail()"), js());
    }

    @Test
    public void orderHistoryListsOnlyPurchasedOrders() throws Exception {
        // Orders already owned, if any, are compensated first, so the lists checked below start
        // empty.
        JSBridge.GetOrderIds(false);
        JSONArray owned = new JSONArray(argument(js().get(0)));
        for (int i = 0; i < owned.length(); i++) {
            JSBridge.GetCompensate(new JSONObject(owned.getString(i)).optString("orderId", null));
        }
        shadowOf(Looper.getMainLooper()).idle();
        printed.clear();
        // GetOrderIds(true) answers SetVisible, true only once some order is purchased.
        // GetOrderIds(false) sends the purchased orders' JSON. The pending state of GPA.20 counts
        // for neither.
        JSBridge.GetOrderIds(true);
        pay("GPA.20", "t20", 2, 1);
        JSBridge.GetOrderIds(true);
        JSBridge.GetOrderIds(false);
        // The same order, now purchased, only updates the count and the lists; since it was first
        // seen pending, it is neither consumed nor granted here.
        Purchase paid = pay("GPA.20", "t20", 1, 1);
        JSBridge.GetOrderIds(true);
        JSBridge.GetOrderIds(false);
        JSBridge.GetCompensate("GPA.20");
        // Only the first seven lines are compared; GetCompensate's output follows them.
        assertEquals(List.of(JS + "SetVisible(false)", JS + "SetPaymentNum()", JS + "SetVisible(false)",
                JS + "SetOrderIds([])", JS + "SetPaymentNum()", JS + "SetVisible(true)",
                JS + "SetOrderIds(" + new JSONArray().put(paid.getOriginalJson()) + ")"), js().subList(0, 7));
    }

    @Test
    public void eachConsumeReportsThePurchaseItWasStartedFor() throws Exception {
        // Both purchases arrive before the looper runs, so both consumes are in flight together,
        // and each success must carry its own quantity, 1 and 3.
        GooglePayment.instance().billingClient.purchase(order("GPA.23", "t23", 1, 1));
        GooglePayment.instance().billingClient.purchase(order("GPA.24", "t24", 1, 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(JS + "PaymentSuccess({\"id\":\"gem\",\"quantity\":1})",
                JS + "PaymentSuccess({\"id\":\"gem\",\"quantity\":3})"), printed.lines(JS + "PaymentSuccess"));
    }

    @Test
    public void pendingOrderIsGrantedOnlyByCompensation() throws Exception {
        pay("GPA.21", "t21", 2, 1);
        pay("GPA.21", "t21", 1, 1);
        // Neither the pending nor the later purchased state of GPA.21 is consumed; each one only
        // updates the payment count.
        assertEquals(List.of(JS + "SetPaymentNum()", JS + "SetPaymentNum()"), js());
        assertEquals(List.of(), printed.lines("BillingClient.consumeAsync"));
        JSBridge.GetOrderIds(false);
        // Clearing here leaves only the compensation's JS to check.
        printed.clear();
        // An unknown order id sends nothing; GPA.21 is authorised and granted exactly once.
        JSBridge.GetCompensate("GPA.unknown");
        JSBridge.GetCompensate("GPA.21");
        assertEquals(List.of(JS + "ServerAuth1({\"id\":\"gem\",\"token\":\"t21\"})",
                JS + "PaymentSuccess({\"id\":\"gem\",\"quantity\":1})"), js());
    }

    @Test
    public void aPendingPurchaseWithoutAnOrderIdLeavesLaterPurchasesGranted() throws Exception {
        // A pending purchase with no order id must not block the next one: GPA.26 is still
        // granted.
        pay(null, "t25", 2, 1);
        pay("GPA.26", "t26", 1, 1);
        assertEquals(List.of(JS + "PaymentSuccess({\"id\":\"gem\",\"quantity\":1})"), printed.lines(JS + "PaymentSuccess"));
    }

    @Test
    public void logSingularPurchaseSendsPriceTimesQuantityAfterAConsume() throws Exception {
        // Before any consume there is no purchase to log, so nothing is sent.
        JSBridge.LogSingularPurchase();
        assertEquals(List.of(), printed.lines("Singular."));
        product("gem", "inapp", "€0.99", 990000, "EUR");
        JSBridge.Payment("gem");
        Purchase paid = pay("GPA.22", "t22", 1, 2);
        printed.clear();
        JSBridge.LogSingularPurchase();
        // A limit of five parts keeps the purchase's string, with its spaces, whole in the last
        // part.
        String[] sent = printed.lines("Singular.").get(0).split(" ", 5);
        assertEquals(List.of("Singular.customRevenue", "revenue", "EUR"), List.of(sent).subList(0, 3));
        // Revenue is price times quantity: 990000 micros is 0.99, and times 2 gives 1.98.
        assertEquals(1.98, Double.parseDouble(sent[3]), 1e-6);
        assertEquals(paid.toString(), sent[4]);
    }
}
