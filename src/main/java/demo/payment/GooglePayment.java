/*
 * Runs Google Play one-time in-app purchases for the game and reports each step to the JavaScript
 * side through ConchJNI.RunJS. A purchase goes through several steps in order: QueryPurchases,
 * LaunchPurchaseflow, the update listener, then handlePurchase. handlePurchase sends ServerAuth1,
 * consumes the purchase and, once the consume succeeds, sends PaymentSuccess through ServerAuth2.
 * QueryPurchasesAsync and GetCommpensate offer a second route into handlePurchase, for purchases
 * still owned but not yet consumed. The singleton holds one BillingClient whose connection Init
 * starts, the last handled purchase in curPurchase, and price data in the af_ fields, which
 * LogSingularPurchase turns into revenue.
 */
package demo.payment;

import android.util.ArrayMap;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.UnfetchedProduct;
import com.google.common.collect.ImmutableList;
import com.singular.sdk.Singular;

import demo.JSBridge;

import java.util.ArrayList;
import java.util.List;

import layaair.game.browser.ConchJNI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 谷歌支付
 */
public class GooglePayment {


    private static String TAG = "谷歌支付";
    private static GooglePayment _instance = null;
    /**
     * Order ids of purchases reported as PENDING. Entries are only ever added, so an id stays here
     * for the life of the instance and IsPendingPurchase keeps matching it.
     */
    private ArrayList<String> pendingOrderIds = new ArrayList<>();
    /**
     * af_currency and af_price are set for the product whose flow was launched last, and
     * af_quantity by the last successful consume. LogSingularPurchase multiplies them.
     */
    private String af_currency = "";
    private float af_price = 0;
    private int af_quantity = 0;


    /**
     * The first call also builds billingClient from JSBridge.mMainActivity, so that activity must
     * already be set when instance() is first called.
     */
    public static GooglePayment instance() {
        if (_instance == null)
            _instance = new GooglePayment();
        return _instance;
    }


    public void Init() {
        Log.d(TAG, "Init: ");
        ConnectGoogle();
    }

    /**
     * 连接谷歌商店
     */
    private void ConnectGoogle() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK setup is acted on, and then it is only logged; other codes, and a
                // lost connection, produce no callback to JS.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    Log.d(TAG, "onBillingSetupFinished: " + billingClient.isFeatureSupported("fff"));

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected: ");

            }
        });
    }

    /**
     * 支付回调监听
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // Receives the outcome of launchBillingFlow. On OK with a list, SetPaymentNum is
            // called once per update, before the loop and whatever the states of the purchases in
            // it.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {

                ConchJNI.RunJS("Platform._gg.SetPaymentNum()");
                Log.d(TAG, "设置内购数");
                for (Purchase purchase : purchases) {
                    Log.d(TAG, "onPurchasesUpdated: 状态" + purchase.getPurchaseState());
                    // A PENDING purchase is only remembered here; nothing is granted or consumed
                    // until it is reported as PURCHASED.
                    if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                        pendingOrderIds.add(purchase.getOrderId());
                    }
                    // A PURCHASED purchase whose order id was earlier recorded as pending is
                    // skipped here, so it reaches handlePurchase only through the compensation
                    // route of QueryPurchasesAsync and GetCommpensate.
                    if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !IsPendingPurchase(purchase.getOrderId())) {
                        handlePurchase(purchase);
                        Log.d(TAG, "onPurchasesUpdated: 购买成功");
                    }
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // A user cancel and every other non-OK code end the same way on the JS side, with
                // PaymentFail; only the latter logs the code.
                ConchJNI.RunJS("Platform._gg.PaymentFail()");

            } else {
                Log.d(TAG, "onPurchasesUpdated: " + billingResult.getResponseCode());
                ConchJNI.RunJS("Platform._gg.PaymentFail()");
            }
        }
    };

    /**
     * Built in a field initialiser, which reads purchasesUpdatedListener, so that field must stay
     * declared above this one. If it were moved below, it would still be null when setListener
     * runs.
     */
    public BillingClient billingClient = BillingClient
            .newBuilder(JSBridge.mMainActivity)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .enableAutoServiceReconnection()
            .build();

    /**
     * 查询商品详情
     */
    public void QueryPurchases(String id) {
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        // ID of product to retrieve result details for.
                        .setProductId(id)
                        // product.ProductType, either INAPP or SUBS.
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(
                            BillingResult billingResult,
                            QueryProductDetailsResult queryProductDetailsResult) {
                        // On OK, each returned product starts its own purchase flow. A non-OK
                        // result or an unfetched id sends nothing back to JS, so the caller hears
                        // neither success nor failure.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            for (ProductDetails productDetails : queryProductDetailsResult.getProductDetailsList()) {

                                Log.d(TAG, "查询结果" + billingResult + "产品细节列表" + productDetails);
                                LaunchPurchaseflow(productDetails);

                            }
                            for (UnfetchedProduct unfetchedProduct : queryProductDetailsResult.getUnfetchedProductList()) {
                                // Handle any unfetched products as appropriate.
                            }
                        }
                    }
                }
        );
    }



    /**
     * 启动内购流程
     */
    private void LaunchPurchaseflow(ProductDetails productDetails) {
        Log.d(TAG, "LaunchPurchaseflow:启动内购流程 ");

        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)

                                .build()
                );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setIsOfferPersonalized(true)
                .build();

        // The offer's currency code and price are kept for LogSingularPurchase before the flow
        // starts. The price arrives in micros, so 1990000 micros becomes 1.99f.
        af_currency=productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
        af_price=productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros()/1000000f;



        // The purchase result arrives later in purchasesUpdatedListener, not as a return value
        // here.
        billingClient.launchBillingFlow(JSBridge.mMainActivity, billingFlowParams);

    }

    /**
     * Holds the last purchase passed to handlePurchase. ConsumeProduct and LogSingularPurchase read
     * it; each consume callback keeps the purchase its consume was started for.
     */
    Purchase curPurchase = null;

    /**
     * 获得已购数据
     */
    void handlePurchase(Purchase purchase) {
        // Set first, because ConsumeProduct reads the purchase from curPurchase rather than taking
        // it as an argument.
        curPurchase = purchase;
        // Only the first product id of the purchase is sent, together with its token.
        ServerAuth1(purchase.getProducts().get(0), purchase.getPurchaseToken());


        // The consume is started right after ServerAuth1 is handed to JS, without this class
        // waiting for any reply.
        ConsumeProduct();
    }

    /**
     * 认证一
     */
    private void ServerAuth1(String id, String token) {
        // Builds {"id":…, "token":…} for Platform._gg.ServerAuth1. A JSONException is only
        // printed, and the call still goes out with whatever keys were already put.
        JSONObject obj = new JSONObject();

        try {
            obj.put("id", id);

            obj.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ConchJNI.RunJS(
                "Platform._gg.ServerAuth1(" + obj + ")");
    }

    /**
     * 请求消费商品
     */
    public void ConsumeProduct() {
        // Requires handlePurchase to have set curPurchase first. A failed consume reports
        // PaymentFail to JS, even though the purchase itself was completed.
        Purchase purchase = curPurchase;
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                Log.d(TAG, "onConsumeResponse: " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Success is reported to JS only after Google confirms the consume, and it
                    // carries the purchase's quantity, for example 2 for two units.
                    ServerAuth2(purchase.getProducts().get(0), purchase.getPurchaseToken(), purchase.getQuantity());
                    Log.d(TAG, "onConsumeResponse: 消费成功");
                    // Stored for LogSingularPurchase after PaymentSuccess has already been handed
                    // to JS.
                    af_quantity=purchase.getQuantity();

                } else {
                    ConchJNI.RunJS("Platform._gg.PaymentFail()");
                }
            }
        };

        billingClient.consumeAsync(consumeParams, listener);

    }

    /**
     * 认证二
     */
    private void ServerAuth2(String id, String token, int quantity) {
        // Sends {"id":…, "quantity":…} to Platform._gg.PaymentSuccess.
        JSONObject obj = new JSONObject();

        try {
            obj.put("id", id);
            obj.put("quantity", quantity);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ConchJNI.RunJS(
                "Platform._gg.PaymentSuccess(" + obj + ")");
    }

    /**
     * Purchases offered for compensation, keyed by order id. QueryPurchasesAsync(false) fills it
     * and GetCommpensate removes one entry per call. Entries stay until taken, and a repeated
     * query overwrites an entry with the same order id.
     */
    private ArrayMap<String, Purchase> commpensatedPurchases = new ArrayMap<>();

    /**
     * 查询内购是否可补偿
     */
    public void QueryPurchasesAsync(boolean visible) {
        // With visible true, this only tells JS through SetVisible whether any returned purchase
        // is in PURCHASED state. With false, it records each such purchase and sends their
        // original JSON strings to SetOrderIds. A non-OK result sends nothing.
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                new PurchasesResponseListener() {
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                            if (visible) {
                                // The size and first-element checks keep IsNeedCommpensate from
                                // running on an empty list, so an empty result gives
                                // SetVisible(false).
                                if (purchases.size() > 0 && purchases.get(0) != null && IsNeedCommpensate(purchases)) {
                                    ConchJNI.RunJS("Platform._gg.SetVisible(true)");
                                } else {
                                    ConchJNI.RunJS("Platform._gg.SetVisible(false)");
                                }
                            } else {
                                ArrayList<String> ids = new ArrayList<>();
                                for (Purchase p : purchases) {
                                    if (p != null && p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        commpensatedPurchases.put(p.getOrderId(), p);
                                        ids.add(p.getOriginalJson());
                                    }
                                }
                                ReturnCommpensatedOrderId(ids);
                            }
                        }
                    }

                }
        );
    }

    /**
     * 设置是否可补偿
     */
    private boolean IsNeedCommpensate(List<Purchase> purchases
    ) {
        // Returns at the first PURCHASED entry, so later states are not logged. For [PENDING,
        // PURCHASED], both are logged and the result is true.
        for (Purchase p : purchases) {
            int state = p.getPurchaseState();
            Log.d(TAG, "IsNeedCommpensate: " + state);

            if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;

    }

    /**
     * 是否为待处理的订单
     */
    private boolean IsPendingPurchase(String orderId) {
        // A null orderId never matches, because equals(null) is false. A pending purchase may
        // have no order id yet; that entry is skipped.
        for (String str : pendingOrderIds) {
            if (str != null && str.equals(orderId)) {
                return true;
            }
        }
        return false;

    }

    /**
     * 返回需要补偿的订单
     */
    private void ReturnCommpensatedOrderId(ArrayList<String> purchases) {
        String call = "Platform._gg.SetOrderIds(";
        StringBuilder sb = new StringBuilder(call);

        // Each element is added as a string, so every original JSON arrives escaped inside the
        // array rather than as a nested object. An empty list gives SetOrderIds([]).
        JSONArray array = new JSONArray();
        for (String p : purchases) {
            array.put(p);
        }

        sb.append(array).append(')');

        ConchJNI.RunJS(sb.toString());
    }

    /**
     * 进行补偿
     */
    public void GetCommpensate(String id) {
        // An unknown id, or a purchase no longer PURCHASED, does nothing.
        // Taken out of the map, so asking twice for one order grants it once.
        Purchase p = commpensatedPurchases.remove(id);
        if (p != null && p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            handlePurchase(p);
        }
    }
    public void LogSingularPurchase(){
        // Revenue is price times quantity, for example 1.99 × 2 = 3.98 in af_currency. Nothing is
        // sent until some purchase has been handled.
        float revenue=af_price*af_quantity;
        if (curPurchase==null){
            return;
        }
        // Passes the Play purchase to the Singular SDK along with the event name, currency and
        // amount.
        Singular.customRevenue("revenue",af_currency,revenue,curPurchase);

    }
}
