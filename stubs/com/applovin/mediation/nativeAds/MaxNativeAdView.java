// Stand-in for AppLovin MAX's native ad view: a FrameLayout holding the binder's layout, with
// no ad content filled in.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        LayoutInflater.from(context).inflate(binder.getLayoutResourceId(), this, true);
    }
}
