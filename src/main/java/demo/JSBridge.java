/*
 * Static entry points that the script side calls for ads, analytics, store links, payments,
 * sign-in and system info. Most of them forward to an ad, payment or analytics helper, and the
 * rest act directly on the activity held in mMainActivity. Results go back to the script by
 * building a JavaScript call string and running it through ConchJNI.RunJS. View changes are posted
 * to the view so they run on the UI thread. mMainActivity must be assigned before any method that
 * uses it, and MainActivity's containers and analytics instance must exist before the ad and event
 * calls are made.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.safedk.android.utils.Logger;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import demo.ad.BannerAD;
import demo.ad.InterstitialAD;
import demo.ad.NativeIconAD;
import demo.ad.RewardADActivity;
import demo.payment.GooglePayment;
import demo.payment.GoogleQueryPurchases;

import java.util.Locale;

import layaair.game.browser.ConchJNI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用类，用于和 JS/TS 交互
 */
public class JSBridge {
    // Handler
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    // 当前Activity
    public static Activity mMainActivity = null;

    private static String TAG = "谷歌";

    //激励视频
    public static void showRewardAD() {
        ShowMaxRV();
    }

    //播放激励视频
    private static void ShowMaxRV() {
        System.out.println("----- js/ts 调用了 java 函数 --打开激励视频");
        // RewardADActivity.instance must already be set, because this call dereferences it
        // directly.
        RewardADActivity.instance.showAd();
    }

    //显示中插广告
    public static void ShowReIntVideoAd() {
        InterstitialAD.getInstance().showAd();
    }

    //加载原生广告
    public static void LoadNativeAD() {
        NativeIconAD.getInstance().loadNativeAd();
    }

    //显示原生广告
    public static void ShowNativeAD() {
        // Posting to the container moves the visibility change onto the UI thread. This only shows
        // the container, so it assumes LoadNativeAD has already filled it.
        MainActivity.containerMax.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.containerMax.setVisibility(View.VISIBLE);
            }
        });
    }

    //隐藏原生广告
    public static void HideNativeAD() {
        MainActivity.containerMax.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.containerMax.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Maps a script-side event name to a code and then to a Facebook App Events call with its
     * parameters. An unknown type keeps the code at -1, so nothing is logged. A required key
     * missing from json_ob throws a JSONException, which is caught at the end, so no event is
     * sent.
     */
    public static void sendEventsLog(String type, JSONObject json_ob) {
        AppEventsLogger logger = AppEventsLogger.newLogger(mMainActivity);
        Bundle params = new Bundle();

        try {
            // For example, "EVENT_NAME_AD_CLICK" sets the code to 2, which logs "AdClick" with
            // ad_type copied from EVENT_PARAM_AD_TYPE.
            byte event_type = -1;
            switch (type){
                case "EVENT_NAME_ACHIEVED_LEVEL": {
                    event_type = 0;
                }
                break;
                case "EVENT_NAME_ACTIVATED_APP": {
                    event_type = 1;
                }
                break;
                case "EVENT_NAME_AD_CLICK": {
                    event_type = 2;
                }
                break;
                case "EVENT_NAME_AD_IMPRESSION": {
                    event_type = 3;
                }
                break;
                case "EVENT_NAME_COMPLETED_TUTORIAL": {
                    event_type = 4;
                }
                break;
            }

            if (event_type == 0) {
                params.putString("fb_level", json_ob.getString("EVENT_PARAM_LEVEL"));
                logger.logEvent("fb_mobile_level_achieved",params);
            } else if (event_type  == 1) {
                logger.logEvent("fb_mobile_activate_app");
            } else if (event_type  == 2) {
                params.putString("ad_type", json_ob.getString("EVENT_PARAM_AD_TYPE"));
                logger.logEvent("AdClick",params);
            } else if (event_type  == 3) {
                params.putString("ad_type", json_ob.getString("EVENT_PARAM_AD_TYPE"));
                logger.logEvent("AdImpression", params);
            } else if (event_type  == 4) {
                // EVENT_PARAM_SUCCESS is required as an int. A content id takes precedence over
                // content, and if neither key is present the method returns without logging.
                params.putInt("fb_success", json_ob.getInt("EVENT_PARAM_SUCCESS"));
                if (json_ob.has("EVENT_PARAM_CONTENT_ID")) {
                    params.putString("fb_content_id", json_ob.getString("EVENT_PARAM_CONTENT_ID"));
                } else if (json_ob.has("EVENT_PARAM_CONTENT")) {
                    params.putString("fb_content", json_ob.getString("EVENT_PARAM_CONTENT"));
                } else {
                    return;
                }

                logger.logEvent("fb_mobile_tutorial_completion",params);
            }
        } catch (Exception e) {
            // Any failure above, such as a missing or mistyped key, ends up here and is printed
            // only.
            System.out.println("~~~" + e.toString());
        }
    }

    //跳转到google商店
    public static void SkipToGoogle() {
        Log.d(TAG, "SkipToGoogle:");
        Intent start = new Intent(Intent.ACTION_VIEW);
        // The store app link is tried first, and only this branch tells the script that the jump
        // succeeded through SkipSuccess.
        start.setData(Uri.parse("market://details?id=com.example.game"));
        if (start.resolveActivity(mMainActivity.getPackageManager()) != null) {
            Log.d(TAG, "SkipToGoogle: 跳转成功");
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(mMainActivity, start);
            ConchJNI.RunJS("Platform._gg.SkipSuccess()");
        } else {
            // The same intent is reused with a web URL, and this path makes no script callback.
            start.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.game"));
            if (start.resolveActivity(mMainActivity.getPackageManager()) != null) {
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(mMainActivity, start);
                Log.d(TAG, "SkipToGoogle: 跳转浏览器成功");
            }else {
                // Reached when neither the store app nor any browser can handle the intent.
                Toast.makeText(mMainActivity, "您没安装应用市场，连浏览器也没有", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //退出游戏
    public static void ExitGame() {
        // Finishes only the current activity; the process itself is not killed here.
        mMainActivity.finish();
    }

    //返回当前系统设置语言
    public static void GetSystemLanguage() {
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        Log.d(TAG, "GetSystemLanguage: "+language+"-"+country);

        String js = "Platform1.SetLanguage(";
        JSONObject json = new JSONObject();
        try {
            json.put("language",language);
            json.put("country",country);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For a device set to en_US, this produces a call such as
        // Platform1.SetLanguage({"language":"en","country":"US"}).
        js += json + ")";
        ConchJNI.RunJS(js);

    }

    //调到当前应用程序设置页面
    public static void ToSelfSetting() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Points the settings screen at this app's own package, so the user lands on its details
        // page.
        Uri uri = Uri.fromParts("package", mMainActivity.getPackageName(), null);
        intent.setData(uri);
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(mMainActivity, intent);
    }

    //显示底部广告
    public static void ShowBannerAd() {
        //显示后调用自动刷新
        BannerAD.getInstance().SetBannerAutoRefresh(true);
        // Auto-refresh is turned on before the visibility change is posted, so refreshing starts
        // as the banner is shown.
        MainActivity.bannerContain.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.bannerContain.setVisibility(View.VISIBLE);
            }
        });


    }
    //隐藏底部广告
    public static void HideBannerAd() {
        //隐藏前停止自动刷新
        BannerAD.getInstance().SetBannerAutoRefresh(false);
        // Refresh is stopped first, then the container is hidden on the UI thread.
        MainActivity.bannerContain.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.bannerContain.setVisibility(View.GONE);
            }
        });


    }

    //谷歌登录
    public static void Login() {
        Log.d(TAG, "Login: 调用登录");

        // Each call runs Init again, which fetches a sign-in client and restarts the whole login
        // flow.
        GooglePlay.instance().Init();
    }

    //查询所有商品的价格
    public static void GetPrices(JSONArray id) {
        // The array is sized from the JSON length. If an entry cannot be read as a string, the
        // loop stops and the later slots stay null, but Init still receives the array.
        String[] productId = new String[id.length()];
        try {
            for (int i = 0; i < id.length(); i++) {
                productId[i] = id.getString(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GoogleQueryPurchases.instance().Init(productId);
    }

    //支付
    public static void Payment(String productId) {
        // Passes the chosen product id to GooglePayment, which handles the purchase flow.
        GooglePayment.instance().QueryPurchases(productId);
    }

    //消耗商品
    public static void Consume() {
        GooglePayment.instance().ConsumeProduct();
    }

    //查询所有历史订单
    public static void GetOrderIds(boolean AllPurchaseOrder) {
        GooglePayment.instance().QueryPurchasesAsync(AllPurchaseOrder);
    }

    //补偿订单
    public static void GetCompensate(String str) {
        GooglePayment.instance().GetCommpensate(str);
    }

    //谷歌统计事件上传
    public static void FirebaseLogEvents(String eventname) {
        Bundle bundle = new Bundle();
        bundle.putString("event_name", eventname);
        // Every event is logged under the single Firebase name "GameEvent", with the game's own
        // name carried in the event_name parameter.
        MainActivity.mFirebaseAnalytics.logEvent("GameEvent",bundle);
    }

    //上传singular统计事件
    public static void SingularLogEvent(String name, String json) {
        try {
            // Text that is not a valid JSON object throws here; the exception is printed and no
            // Singular event is sent.
            JSONObject jsonObject = new JSONObject(json);
            Singular.eventJSON(name,jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //向singular发送商品支付成功之后的数据
    public static void LogSingularPurchase() {
        GooglePayment.instance().LogSingularPurchase();
    }

    //向singular推送广告数据
    public static void LogSingularAdRevenue(double revenue) {
        // The amount is reported as USD under a fixed network label, so the caller must pass the
        // revenue already in dollars.
        Singular.adRevenue(new SingularAdData("AppLovin", "USD", revenue));
    }

    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // Logs a fixed line through Logger first. A null intent makes this return quietly;
        // otherwise it starts the intent on the given activity.
        if (intent == null) return;
        activity.startActivity(intent);
    }
}
