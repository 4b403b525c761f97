// Part of the AppLovin MAX stand-in: what its interstitial and rewarded ads share. No ad network
// here; a test or the start drives them through loaded, loadFailed, displayFailed and hidden.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public abstract class FullscreenAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;
    MaxAd shownAd;

    FullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Only prints; no ad arrives until a test calls loaded or loadFailed.
     */
    public void loadAd() {
        System.out.println(getClass().getSimpleName() + ".loadAd");
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    void show(String placement) {
        System.out.println(getClass().getSimpleName() + ".showAd" + (placement != null ? " " + placement : ""));
        if (loadedAd == null) {
            return;
        }
        shownAd = loadedAd;
        loadedAd = null;
        listener.onAdDisplayed(shownAd);
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(shownAd);
        }
    }

    // Driver hook: an ad is ready.
    public void loaded(double revenue, String networkName) {
        loadedAd = new MaxAd(adUnitId, format, revenue, networkName);
        listener.onAdLoaded(loadedAd);
    }

    // Driver hook: the load failed.
    public void loadFailed(int code) {
        listener.onAdLoadFailed(adUnitId, new MaxError(code, "load failed"));
    }

    // Driver hook: the loaded (or last shown) ad could not be shown; the loaded ad is gone.
    public void displayFailed(int code) {
        MaxAd ad = loadedAd != null ? loadedAd : shownAd;
        loadedAd = null;
        listener.onAdDisplayFailed(ad, new MaxError(code, "display failed"));
    }

    // Driver hook: the user closed the shown ad.
    public void hidden() {
        listener.onAdHidden(shownAd);
    }
}
