// Stand-in for AppLovin MAX's banner view: an empty FrameLayout; a test or the start drives it
// through loaded and loadFailed.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    public static MaxAdView last;

    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        last = this;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Only prints; no banner loads until a test calls loaded or loadFailed.
     */
    public void loadAd() {
        System.out.println("MaxAdView.loadAd");
    }

    /**
     * Only prints; the stub never refreshes, unlike the SDK's banner, which reloads on a timer.
     */
    public void startAutoRefresh() {
        System.out.println("MaxAdView.startAutoRefresh");
    }

    public void stopAutoRefresh() {
        System.out.println("MaxAdView.stopAutoRefresh");
    }

    public void setExtraParameter(String key, String value) {
        System.out.println("MaxAdView.setExtraParameter " + key + " " + value);
    }

    // Driver hook: a banner ad loaded; it shows at once.
    public void loaded(double revenue, String networkName) {
        MaxAd ad = new MaxAd(adUnitId, MaxAdFormat.BANNER, revenue, networkName);
        if (listener != null) {
            listener.onAdLoaded(ad);
            listener.onAdDisplayed(ad);
        }
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
    }

    // Driver hook: the load failed.
    public void loadFailed(int code) {
        if (listener != null) {
            listener.onAdLoadFailed(adUnitId, new MaxError(code, "load failed"));
        }
    }
}
