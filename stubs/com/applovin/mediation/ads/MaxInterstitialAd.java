// Stand-in for AppLovin MAX's interstitial ad: no ad network here; a test or the start drives it
// through loaded, loadFailed, displayFailed and hidden.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    public static MaxInterstitialAd last;

    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;
    private MaxAd shownAd;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        last = this;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        System.out.println("MaxInterstitialAd.loadAd");
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void showAd() {
        System.out.println("MaxInterstitialAd.showAd");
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
        loadedAd = new MaxAd(adUnitId, MaxAdFormat.INTERSTITIAL, revenue, networkName);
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

    // Driver hook: the user closed the shown ad.
    public void hidden() {
        if (listener != null) {
            listener.onAdHidden(shownAd);
        }
    }
}
