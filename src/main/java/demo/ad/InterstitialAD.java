/*
 * Loads and shows one MAX interstitial and reports the outcome to the game's script layer through
 * ConchJNI. createInterstitialAd must run before showAd. After that, the ad reloads itself after
 * each hide or display failure, and it retries failed loads with a growing delay. retryAttempt
 * carries state across callbacks: it counts failed loads in a row and resets on a successful one.
 * Revenue is tagged with type 3 before going to the shared revenue reporter.
 */
package demo.ad;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import demo.JSBridge;
import demo.MainActivity;

import java.util.concurrent.TimeUnit;

import layaair.game.browser.ConchJNI;

public class InterstitialAD extends MaxAdRevenue implements MaxAdListener {

    private static InterstitialAD _instance;
    private String TAG = "插屏";
    private MaxInterstitialAd interstitialAd;
    private int retryAttempt;

    public static InterstitialAD getInstance() {
        if (_instance == null) {
            _instance = new InterstitialAD();
        }
        return _instance;
    }

    public void createInterstitialAd() {
        interstitialAd = new MaxInterstitialAd( "d343c98a98f6e204", JSBridge.mMainActivity );
        interstitialAd.setListener( this );
        interstitialAd.setRevenueListener( this );
        interstitialAd.loadAd();
    }

    /**
     * When no ad is ready, nothing is shown and the script gets onInterstitialFail at once instead
     * of waiting for a callback.
     */
    public void showAd() {

        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            ConchJNI.RunJS("Platform._gg.onInterstitialFail()");
        }
    }

    @Override
    public void onAdLoaded(@NonNull final MaxAd ad) {
        Log.d( TAG, "onAdLoaded: " );
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(@NonNull final String adUnitId, @NonNull final MaxError error) {
        Log.d( TAG, "onAdLoadFailed: " );
        // Interstitial 加载失败，按指数增长的延迟重新加载
        retryAttempt++;
        // The delay is 2 to the power of the attempt count, with the exponent capped at 6: attempt
        // 1 waits 2 s, attempt 3 waits 8 s, and attempt 6 or later waits 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );
        // Handler() binds to the calling thread's Looper, so this callback must run on a thread
        // that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }

    @Override
    public void onAdDisplayFailed(@NonNull final MaxAd ad, @NonNull final MaxError error) {
        Log.d( TAG, "onAdDisplayFailed: " );
        // Interstitial 广告播放失败
        // 广告下一次加载
        ConchJNI.RunJS("Platform._gg.onInterstitialFail()");
        // Loading right after a failed display keeps a fresh ad ready for the next showAd call.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdDisplayed(@NonNull final MaxAd ad) {
        Log.d( TAG, "onAdDisplayed: " );
        // Interstitial 广告展示
        if (ad != null) {
            // Logs an ad_impression event to Firebase with network, placement and revenue in USD;
            // MainActivity.mFirebaseAnalytics must already be set at this point.
            Bundle bundle = new Bundle();

            bundle.putString("ad_platform","MAX");
            bundle.putString("ad_source",ad.getNetworkName());
            bundle.putString("ad_format","INTERSTITIAL");
            bundle.putString("ad_unit_name",ad.getPlacement());
            bundle.putString("currency","USD");
            bundle.putDouble("value",ad.getRevenue());
            MainActivity.mFirebaseAnalytics.logEvent("ad_impression",bundle);

        }
    }

    @Override
    public void onAdClicked(@NonNull final MaxAd ad) {
        Log.d( TAG, "onAdClicked: " );
    }

    @Override
    public void onAdHidden(@NonNull final MaxAd ad) {
        Log.d( TAG, "onAdHidden: " );
        // Interstitial 广告隐藏
        // 广告下一次加载
        ConchJNI.RunJS("Platform._gg.onInterstitialSuccess()");
        // Success is reported only when the shown ad closes, and the next ad starts loading right
        // after.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdRevenuePaid(final MaxAd ad) {
        adType = 3;
        super.onAdRevenuePaid( ad );
    }
}
