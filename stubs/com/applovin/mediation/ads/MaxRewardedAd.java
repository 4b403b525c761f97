// Stand-in for AppLovin MAX's rewarded ad: no ad network here; a test or the start drives it
// through loaded, loadFailed, displayFailed, rewarded and hidden.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    public static MaxRewardedAd last;

    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;
    private MaxAd shownAd;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
            last = ad;
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        System.out.println("MaxRewardedAd.loadAd");
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void showAd(String placement) {
        System.out.println("MaxRewardedAd.showAd " + placement);
        if (loadedAd == null) {
            return;
        }
        shownAd = loadedAd;
        loadedAd = null;
        if (listener != null) {
            listener.onAdDisplayed(shownAd);
        }
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(shownAd);
        }
    }

    // Driver hook: an ad is ready.
    public void loaded(double revenue, String networkName) {
        loadedAd = new MaxAd(adUnitId, MaxAdFormat.REWARDED, revenue, networkName);
        if (listener != null) {
            listener.onAdLoaded(loadedAd);
        }
    }

    // Driver hook: the load failed.
    public void loadFailed(int code) {
        if (listener != null) {
            listener.onAdLoadFailed(adUnitId, new MaxError(code, "load failed"));
        }
    }

    // Driver hook: the loaded (or last shown) ad could not be shown; the loaded ad is gone.
    public void displayFailed(int code) {
        MaxAd ad = loadedAd != null ? loadedAd : shownAd;
        loadedAd = null;
        if (listener != null) {
            listener.onAdDisplayFailed(ad, new MaxError(code, "display failed"));
        }
    }

    // Driver hook: the user earned the reward for the shown ad.
    public void rewarded() {
        if (listener != null) {
            listener.onUserRewarded(shownAd, new MaxReward());
        }
    }

    // Driver hook: the user closed the shown ad.
    public void hidden() {
        if (listener != null) {
            listener.onAdHidden(shownAd);
        }
    }
}
