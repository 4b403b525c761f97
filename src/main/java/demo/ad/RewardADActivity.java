/*
 * Runs a MAX rewarded ad for the game's script layer. After each showAd, the script hears
 * onVideoSuccess or onVideoFail, and either one is followed by onVideoComplete. isPlayComplete
 * links the reward and hide callbacks, so an ad closed without a reward counts as a failure.
 * Failed loads retry with a capped exponential delay and can raise a network-error notice once per
 * process. Revenue goes to TikTok, Firebase and the running total shared with NativeIconAD, while
 * Facebook app events record clicks and shown impressions. createRewardedAd must run before
 * showAd.
 */
package demo.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.communicator.AppLovinCommunicatorSubscriber;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import demo.JSBridge;
import demo.MainActivity;

import java.util.concurrent.TimeUnit;

import layaair.game.browser.ConchJNI;

public class RewardADActivity extends MaxAdRevenue implements MaxRewardedAdListener, AppLovinCommunicatorSubscriber {

    /**
     * The instance is built when the class loads, and the constructor reads
     * JSBridge.mMainActivity, so that field must be set before this class is first used.
     */
    public static RewardADActivity instance = new RewardADActivity();
    private AppEventsLogger logger = null;
    private MaxRewardedAd rewardedAd;
    private String TAG = "谷歌";
    private int retryAttempt;

    /**
     * Static, so once the network-error notice has been sent it is not sent again for the rest of
     * the process.
     */
    private static boolean isNeedTip = false;
    /**
     * Cleared by showAd and set by onUserRewarded; onAdHidden reads it to decide whether to report
     * failure.
     */
    private boolean isPlayComplete = false;


    private SharedPreferences taichiPref;
    private SharedPreferences.Editor taichiSharedPreferencesEditor;
    public RewardADActivity() {
        //广告收入累计存储器
        taichiPref = JSBridge.mMainActivity.getApplicationContext().getSharedPreferences("TaichiTroasCache", Context.MODE_PRIVATE);
        taichiSharedPreferencesEditor = taichiPref.edit(); // 获取编辑器
    }


    public void createRewardedAd() {
        rewardedAd = MaxRewardedAd.getInstance( "664f775c403674fa", JSBridge.mMainActivity );
        rewardedAd.setListener( this );
        rewardedAd.setRevenueListener( this );
        rewardedAd.loadAd();


        // logger stays null without an activity, and onAdClicked and showAd both call it, so this
        // method must have run with an activity first.
        if (JSBridge.mMainActivity != null) {
            logger = AppEventsLogger.newLogger(JSBridge.mMainActivity);
        }
    }

    @Override
    public String getCommunicatorId() {
        return "mihuan";
    }

    @Override
    public void onAdClicked(@NonNull MaxAd ad) {
        Log.d(TAG, "onAdClicked: ");
        Bundle bundle = new Bundle();
        bundle.putString("EVENT_PARAM_AD_TYPE","rewardAD");
        logger.logEvent("AdClick", bundle);
    }

    @Override
    public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError maxError) {
        Log.d(TAG, "onAdDisplayFailed: ");
        // A display failure gives the script fail then complete, and the next ad starts loading.
        ConchJNI.RunJS("Platform._gg.onVideoFail()");
        ConchJNI.RunJS("Platform._gg.onVideoComplete()");
        // Rewarded ad failed to display. We recommend loading the next ad
        rewardedAd.loadAd();
    }

    @Override
    public void onAdDisplayed(@NonNull MaxAd ad) {
        Log.d( TAG, "onAdDisplayed: " );
    }

    @Override
    public void onAdHidden(@NonNull MaxAd ad) {
        Log.d(TAG, "onAdHidden: ");
        // The next ad loads before reporting. If no reward came during this showing, the close
        // counts as a failure; after a reward, onUserRewarded has already sent success and
        // complete.
        rewardedAd.loadAd();
        if (!isPlayComplete) {
            ConchJNI.RunJS("Platform._gg.onVideoFail()");
            ConchJNI.RunJS("Platform._gg.onVideoComplete()");
        }
        // Rewarded ad is hidden. Pre-load the next ad
    }

    @Override
    public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
        Log.d( TAG, "onAdLoadFailed: " + error.getCode() + error.getMessage() );
        // Rewarded ad failed to load
        // We recommend retrying with exponentially higher delays up to a maximum delay (in this case 64 seconds)

        retryAttempt++;
        // The delay is 2^min(6, attempt) seconds: 2, 4, 8, 16 and 32 s, then 64 s for the sixth
        // and later attempts, until a successful load resets the count.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rewardedAd.loadAd();
            }
        }, delayMillis );

        // The script's onNetError is called only for the three listed error codes and only the
        // first time; the retry above runs regardless.
        if (!isNeedTip && (error.getCode() == -1000 || error.getCode() == -1001 || error.getCode() == -1009)) {
            ConchJNI.RunJS("Platform._gg.onNetError()");
            isNeedTip = true;
        }

    }

    @Override
    public void onAdLoaded(@NonNull MaxAd ad) {
        Log.d(TAG, "onAdLoaded: ");
        retryAttempt = 0;
    }


    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        adType = 1;
        // adType is set before delegating so the shared handler logs this format as 1.
        super.onAdRevenuePaid( ad );
        Log.d(TAG, "onAdRevenuePaid: ");
        Bundle bundle = new Bundle();
        double revenue = ad.getRevenue();
        Log.d(TAG, "onAdRevenuePaid: "+revenue);
        // The Firebase instance is stored into the shared static field before the three impression
        // events below use it.
        MainActivity.mFirebaseAnalytics = FirebaseAnalytics.getInstance( JSBridge.mMainActivity );
        bundle.putString("ad_platform","appLovin");
        bundle.putString("ad_source",ad.getNetworkName());
        bundle.putString("ad_format",ad.getFormat().getDisplayName());
        bundle.putString("ad_unit_name",ad.getAdUnitId());
        bundle.putDouble("value",revenue);
        bundle.putString("currency","USD");
        MainActivity.mFirebaseAnalytics.logEvent("ad_impression",bundle);
        MainActivity.mFirebaseAnalytics.logEvent("ad_impression02",bundle);
        MainActivity.mFirebaseAnalytics.logEvent("Ad_Impression_Revenue",bundle);

        //taichi troas add
        //获取原有的value数据
        float oldRevenueValue = taichiPref.getFloat("TaichiTroasCache", 0.0f);
        // Because the preference key is shared with NativeIconAD, payouts from both classes add to
        // one total. For example, a 0.006 native payout and then a 0.005 rewarded payout reach
        // 0.011, which sends one Total_Ads_Revenue_001 event and resets the total to 0.
        float totalRevenue = (float) (oldRevenueValue + revenue);
        if(totalRevenue>=0.01 ){
            //单次TROAS事件参数数据上报
            Bundle troasBundle = new Bundle();
            troasBundle.putDouble("value",totalRevenue);
            troasBundle.putString("currency","USD");
            MainActivity.mFirebaseAnalytics.logEvent("Total_Ads_Revenue_001",troasBundle);
            //清空value数据
            taichiSharedPreferencesEditor.putFloat("TaichiTroasCache", 0);
        }else{
            //累加临时value数据
            taichiSharedPreferencesEditor.putFloat("TaichiTroasCache", totalRevenue);
        }
        //存储数据
        taichiSharedPreferencesEditor.commit();

    }


    @Override
    public void onMessageReceived(AppLovinCommunicatorMessage message) {
        Log.d(TAG, "onMessageReceived: 广告收入");
        // Only messages on the max_revenue_events topic are handled.
        if ("max_revenue_events".equals(message.getTopic())) {
            Bundle data = message.getMessageData();
            double revenue = data.getDouble("revenue"); // ad's revenue in USD

            Log.d(TAG, "onMessageReceived: 一次广告收入：" + revenue);
            String countryCode = data.getString("country_code");   // ad's country code

            String loadedNetwork = data.getString("network_name"); // name of ad's network

            String maxAdUnitId = data.getString("max_ad_unit_id"); // MAX ad unit identifier for this revenue event

            String placement = data.getString("third_party_ad_placement_id"); // placement for this revenue event

            String adFormat = data.getString("ad_format"); // ad format

            String userSegment = data.getString("user_segment"); // user segment for this ad


            // Only the revenue goes to the script, written into the call text as a numeric
            // literal.
            ConchJNI.RunJS( "Platform._gg.SingularLogAdRevenue(" + revenue + ")" );

        }
    }

    @Override
    public void onUserRewarded(@NonNull final MaxAd ad, @NonNull final MaxReward reward) {
        Log.d(TAG, "onUserRewarded: ");
        // Setting the flag here tells the later onAdHidden that success has already been reported.
        isPlayComplete = true;
        ConchJNI.RunJS( "Platform._gg.onVideoSuccess()" );
        ConchJNI.RunJS( "Platform._gg.onVideoComplete()" );
    }


    public void showAd() {

        // Reset before the readiness check, so a reward from an earlier showing cannot suppress
        // this showing's failure report.
        isPlayComplete = false;

        if (rewardedAd.isReady()) {
            // A Facebook AdImpression event, tagged with the rewarded ad type, is logged just
            // before the ad is shown.
            Bundle bundle = new Bundle();
            bundle.putString("EVENT_PARAM_AD_TYPE","rewardAD");
            logger.logEvent("AdImpression", bundle);
            rewardedAd.showAd( "664f775c403674fa" );
        } else {
            // With no ad ready, the script gets fail then complete right away.
            ConchJNI.RunJS("Platform._gg.onVideoFail()");
            ConchJNI.RunJS("Platform._gg.onVideoComplete()");
        }
    }
}
