/*
 * Fetches local prices for a set of one-time products from Google Play, passes them to the
 * JavaScript side, then starts the payment client. Init connects a separate BillingClient, and its
 * setup callback queries all ids in one request. GetCurPrice turns the returned offers into a
 * productId-to-price object for Platform._gg.SetPrices. It then ends this connection and calls
 * GooglePayment.instance().Init(), so on this path the payment client starts only after a price
 * query has succeeded. Purchase updates on this client are ignored, because its listener is empty.
 */
package demo.payment;

import android.util.ArrayMap;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.UnfetchedProduct;

import demo.JSBridge;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Map;
import java.util.Set;

import layaair.game.browser.ConchJNI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 谷歌查询商品
 */
public class GoogleQueryPurchases {


    private static String TAG = "谷歌查询商品";
    private static GoogleQueryPurchases _instance = null;


    /**
     * The first call builds billingClient from JSBridge.mMainActivity, so the activity must exist
     * by then.
     */
    public static GoogleQueryPurchases instance() {
        if (_instance == null)
            _instance = new GoogleQueryPurchases();
        return _instance;
    }


    public void Init(String[] ids) {
        ConnectGoogle(ids);
    }

    /**
     * 连接谷歌商店
     */
    private void ConnectGoogle(String[] ids) {

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Prices are queried only after an OK setup. For any other code nothing reaches
                // JS, and GooglePayment is not started from here.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    Log.d(TAG, "onBillingSetupFinished: " + billingClient.isFeatureSupported("fff"));
                    QueryPurchases(ids);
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

        }
    };

    /**
     * Declared after purchasesUpdatedListener, so that field is already set when this initialiser
     * runs.
     */
    private BillingClient billingClient = BillingClient
            .newBuilder(JSBridge.mMainActivity)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .enableAutoServiceReconnection()
            .build();


    /**
     * 查询商品详情
     */
    public void QueryPurchases(String[] ids) {
        // Every id becomes an INAPP entry in a single request, rather than one request per id.
        List<QueryProductDetailsParams.Product> productList = new ArrayList<QueryProductDetailsParams.Product>();
        for (String id : ids) {
            productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(BillingClient.ProductType.INAPP).build());
        }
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
                        Log.d(TAG, "onProductDetailsResponse: " + billingResult.getResponseCode());

                        // Details are gathered only on OK. Unfetched ids are not added, so they
                        // are simply missing from the price object sent to JS.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            List<ProductDetails> details = new ArrayList<ProductDetails>();
                            for (ProductDetails productDetails : queryProductDetailsResult.getProductDetailsList()) {

                                Log.d(TAG, "查询结果" + billingResult + "产品细节列表" + productDetails);
                                details.add(productDetails);
                            }
                            for (UnfetchedProduct unfetchedProduct : queryProductDetailsResult.getUnfetchedProductList()) {
                                // Handle any unfetched products as appropriate.
                            }

                            GetCurPrice(details);
                        }
                    }
                }
        );
    }

    /**
     * 获取不同商品对应当前货币的价格
     */
    private void GetCurPrice(List<ProductDetails> list) {
        // 使用ArrayMap存储货币符号，键为货币代码，值为货币符号
        ArrayMap<String, String> currencySymbols = new ArrayMap<>();

        // 获取所有可用的货币信息
        Set<Currency> currencies = Currency.getAvailableCurrencies();

        // 将货币代码和货币符号添加到ArrayMap中
        for (Currency currency : currencies) {
            // Symbols come from Currency.getSymbol(), which depends on the default locale, so the
            // same code can map to different text on different devices.
            String currencyCode = currency.getCurrencyCode();
            String symbol = currency.getSymbol();
            currencySymbols.put(currencyCode, symbol);
        }
        String currencyCode2;
        String s1;

        ArrayMap<String, String> dp = new ArrayMap<>();
        for (ProductDetails productDetails : list) {

            // Products that are not INAPP, or that lack one-time offer details, get no price
            // entry.
            if (BillingClient.ProductType.INAPP.equals(productDetails.getProductType()) && productDetails.getOneTimePurchaseOfferDetails() != null) {

                String s=productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                currencyCode2=productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                // Falls back to the code itself when the JDK gives no symbol for it;
                // replaceCurrencySymbol then puts the code in front of the price.
                s1=currencySymbols.get(currencyCode2)==null?currencyCode2:currencySymbols.get(currencyCode2);

                // If a product id appears twice, its last price wins, since put replaces the
                // earlier value.
                dp.put(productDetails.getProductId(), replaceCurrencySymbol(s,currencyCode2,s1));
            }
        }


        String call = "Platform._gg.SetPrices(";
        StringBuilder sb = new StringBuilder(call);
        JSONObject obj = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : dp.entrySet()) {
                obj.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sb.append(obj).append(')');

        ConchJNI.RunJS(sb.toString());
        // This client is closed once the prices are sent, and the payment singleton opens its own
        // connection.
        billingClient.endConnection();
        GooglePayment.instance().Init();

    }

    /**
     * 查询价格是否需要替换为符号
     */
    String replaceCurrencySymbol(String priceString, String currencyCode, String currencySymbol) {
        // Only strings that start with "$" are changed. If the symbol equals the code, say "ABC",
        // "$1.99" becomes "ABC$1.99". If the symbol is "A$", "$1.99" does not start with it, so
        // each "$" is replaced, giving "A$1.99". If the symbol is "$", the string is returned
        // unchanged.
        if (priceString.startsWith("$")&&currencySymbol!=null) {
            // 如果货币符号是货币代码，直接在字符串前面加上货币代码
            if (currencySymbol.equals(currencyCode)) {
                return currencySymbol + priceString;
            } else {
                // 如果字符串不以货币符号开头，把$替换为货币符号
                if (!priceString.startsWith(currencySymbol)) {
                    return priceString.replace("$", currencySymbol);
                } else {
                    return priceString;
                }
            }
        } else {
            return priceString;
        }
    }


}
