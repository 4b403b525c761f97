// Stand-in for AppLovin MAX's native ad loader: no ad network here; a test or the start drives it
// through loaded and loadFailed.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    public static MaxNativeAdLoader last;

    private final String adUnitId;
    private MaxAdRevenueListener revenueListener;
    private MaxNativeAdListener nativeAdListener;
    private MaxNativeAdView view;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        last = this;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setNativeAdListener(MaxNativeAdListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    public void loadAd(MaxNativeAdView view) {
        // Only keeps the view and prints; unlike MAX, no ad is requested, so nothing loads until a
        // driver calls loaded.
        this.view = view;
        System.out.println("MaxNativeAdLoader.loadAd " + view);
    }

    public void destroy(MaxAd ad) {
        // Only prints; the real loader releases the ad's resources.
        System.out.println("MaxNativeAdLoader.destroy " + ad);
    }

    // Driver hook: a native ad loaded into the view given to the last loadAd.
    public void loaded(double revenue, String networkName) {
        MaxAd ad = new MaxAd(adUnitId, MaxAdFormat.NATIVE, revenue, networkName);
        if (nativeAdListener != null) {
            nativeAdListener.onNativeAdLoaded(view, ad);
        }
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
    }

    // Driver hook: the load failed.
    public void loadFailed(int code) {
        if (nativeAdListener != null) {
            nativeAdListener.onNativeAdLoadFailed(adUnitId, new MaxError(code, "load failed"));
        }
    }
}
