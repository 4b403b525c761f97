package demo.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.haunteddorm.mihuan.R;

import demo.JSBridge;
import demo.MainActivity;
import demo.Printed;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static final String IMPRESSION = "ad_impression ad_impression02 Ad_Impression_Revenue";
    private static final String NATIVE = "GameEvent Bundle[{event_name=NativeAd_Window}] " + IMPRESSION;

    @Rule public Printed printed = new Printed();

    @Before
    public void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void gameScreenHoldsContainersAndCreatesAds() {
        assertSame(JSBridge.mMainActivity.findViewById(R.id.native_container), MainActivity.containerMax);
        assertSame(JSBridge.mMainActivity.findViewById(R.id.banner_container), MainActivity.bannerContain);
        for (String ad : new String[] {"MaxAdView", "MaxInterstitialAd", "MaxRewardedAd"}) {
            assertEquals(1, printed.lines(ad + ".loadAd").size());
        }
        assertEquals("mihuan max_revenue_events", take("AppLovinCommunicator.subscribe "));
    }

    @Test
    public void rewardedSucceedsOnlyIfRewardedBeforeHiding() {
        MaxRewardedAd ad = MaxRewardedAd.last;
        String fail = "onVideoFail() onVideoComplete()";
        payRewarded(0.001);
        ad.rewarded();
        ad.hidden();
        assertEquals("onVideoSuccess() onVideoComplete()", runJs());
        payRewarded(0.001);
        ad.hidden();
        assertEquals(fail, runJs());
        payRewarded(0.001);
        ad.displayFailed(-23);
        assertEquals(fail, runJs());
        JSBridge.showRewardAD();
        assertEquals(fail, runJs());
    }

    @Test
    public void netErrorIsSentOnceAndOnlyForNetworkCodes() throws Exception {
        for (int code : new int[] {204, -1000, -1001, -1002, -1009}) {
            setStatic(RewardADActivity.class, "isNeedTip", false);
            MaxRewardedAd.last.loadFailed(code);
            MaxRewardedAd.last.loadFailed(code);
            assertEquals(code == -1000 || code == -1001 || code == -1009 ? "onNetError()" : "", runJs());
        }
    }

    @Test
    public void interstitialSucceedsAfterItHidesElseFails() {
        MaxInterstitialAd ad = MaxInterstitialAd.last;
        JSBridge.ShowReIntVideoAd();
        assertEquals("onInterstitialFail()", runJs());
        ad.loaded(0.001, "Unity");
        JSBridge.ShowReIntVideoAd();
        assertEquals("", runJs());
        ad.hidden();
        assertEquals("onInterstitialSuccess()", runJs());
        ad.loaded(0.001, "Unity");
        JSBridge.ShowReIntVideoAd();
        ad.displayFailed(-23);
        assertEquals("onInterstitialFail()", runJs());
    }

    @Test
    public void loadFailuresRetryWithCappedBackoffResetOnLoad() {
        assertBackoff(() -> MaxRewardedAd.last.loaded(0.001, "Unity"), () -> MaxRewardedAd.last.loadFailed(-1),
                "MaxRewardedAd.loadAd");
        assertBackoff(() -> MaxInterstitialAd.last.loaded(0.001, "Unity"), () -> MaxInterstitialAd.last.loadFailed(-1),
                "MaxInterstitialAd.loadAd");
    }

    @Test
    public void nativeAdReplacesThePreviousAndShowsOrHides() {
        ViewGroup container = MainActivity.containerMax;
        payNative(0.001);
        printed.clear();
        payNative(0.002);
        assertEquals(1, container.getChildCount());
        assertEquals("MaxAd{adUnitId=973f0182c51ca0e2, format=NATIVE, revenue=0.001, networkName=Unity}",
                take("MaxNativeAdLoader.destroy "));
        JSBridge.HideNativeAD();
        pass(0);
        assertEquals(View.GONE, container.getVisibility());
        JSBridge.ShowNativeAD();
        pass(0);
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void bannerStartsHiddenAndShowSwitchesRefreshOn() {
        View container = MainActivity.bannerContain;
        assertSame(container, MaxAdView.last.getParent());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals("loadAd setExtraParameter allow_pause_auto_refresh_immediately true stopAutoRefresh",
                take("MaxAdView."));
        JSBridge.ShowBannerAd();
        pass(0);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("startAutoRefresh", take("MaxAdView."));
    }

    @Test
    public void eachAdTypeSendsRevenueToTikTok() {
        AppLovinSdkConfiguration.countryCode = "DE";
        payRewarded(0.5);
        MaxInterstitialAd.last.loaded(0.25, "Unity");
        JSBridge.ShowReIntVideoAd();
        MaxAdView.last.loaded(0.125, "Unity");
        payNative(0.0625);
        String[] ads = {"1 0.5 664f775c403674fa REWARDED", "3 0.25 d343c98a98f6e204 INTERSTITIAL",
                "5 0.125 89d147048057fa1d BANNER", "6 0.0625 973f0182c51ca0e2 NATIVE"};
        String events = "";
        for (int i = 0; i < 4; i++) {
            Object[] ad = ads[i].split(" ");
            assertEquals("onAdRevenuePaid: TikTok " + ad[0], ShadowLog.getLogsForTag("广告收入").get(i).msg);
            events += String.format(" {revenue:%2$s,country_code:DE,network_name:Unity,ad_unit_id:%3$s,ad_format:%4$s,"
                    + "device_ad_mediation_platform:applovin_max_sdk}", ad);
        }
        assertEquals(events.trim(), take("TikTokBusinessSdk.trackTTEvent ").replace("\"", ""));
    }

    @Test
    public void rewardedAndNativeAddUpToTroas() {
        payRewarded(0.05);
        printed.clear();
        for (int i = 1; i <= 7; i++) {
            if (i % 2 == 1) {
                payRewarded(0.004);
            } else {
                payNative(0.004);
            }
            String total = i % 3 == 0 ? " Total_Ads_Revenue_001 Bundle[{value=0.012000000104308128, currency=USD}]" : "";
            assertEquals((i % 2 == 1 ? IMPRESSION : NATIVE) + total, firebase());
        }
    }

    @Test
    public void revenueReachesSingular() {
        Bundle data = new Bundle();
        data.putDouble("revenue", 0.0001);
        AppLovinCommunicator.getInstance(JSBridge.mMainActivity).publish("max_revenue_events", data);
        RewardADActivity.instance.onMessageReceived(new AppLovinCommunicatorMessage(data, "other_events"));
        assertEquals("SingularLogAdRevenue(1.0E-4)", runJs());
        JSBridge.LogSingularAdRevenue(0.25);
        assertEquals("SingularAdData{adPlatform=AppLovin, currency=USD, revenue=0.25}", take("Singular.adRevenue "));
    }

    private void payRewarded(double revenue) {
        MaxRewardedAd.last.loaded(revenue, "Unity");
        JSBridge.showRewardAD();
    }

    private void payNative(double revenue) {
        JSBridge.LoadNativeAD();
        MaxNativeAdLoader.last.loaded(revenue, "Unity");
    }

    private String firebase() {
        return take("FirebaseAnalytics.logEvent ").replaceAll(" Bundle\\[\\{ad_unit_name=\\w+, value=0\\.004, ad_format=\\w+, "
                + "currency=USD, ad_source=Unity, ad_platform=appLovin}]", "");
    }

    private void assertBackoff(Runnable loaded, Runnable failed, String load) {
        for (int seconds : new int[] {0, 2, 4, 8, 16, 32, 64, 64, 0, 2}) {
            if (seconds == 0) {
                loaded.run();
                continue;
            }
            printed.clear();
            failed.run();
            pass(seconds - 1);
            assertEquals(0, printed.lines(load).size());
            pass(1);
            assertEquals(1, printed.lines(load).size());
        }
    }

    private String runJs() {
        return take("RunJS Platform._gg.");
    }

    private String take(String prefix) {
        String lines = String.join(" ", printed.lines(prefix)).replace(prefix, "");
        printed.clear();
        return lines;
    }

    private static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
