// Stand-in for AppLovin MAX's native ad view binder: keeps the layout and icon view ids.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdViewBinder {
    private final int layoutResourceId;
    private final int iconImageViewId;

    private MaxNativeAdViewBinder(int layoutResourceId, int iconImageViewId) {
        this.layoutResourceId = layoutResourceId;
        this.iconImageViewId = iconImageViewId;
    }

    public int getLayoutResourceId() {
        return layoutResourceId;
    }

    public int getIconImageViewId() {
        return iconImageViewId;
    }

    public static class Builder {
        private final int layoutResId;
        /**
         * Only the icon id is kept; the real builder also binds title, body and other views.
         */
        private int iconImageViewId;

        public Builder(int layoutResId) {
            this.layoutResId = layoutResId;
        }

        public Builder setIconImageViewId(int iconImageViewId) {
            this.iconImageViewId = iconImageViewId;
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(layoutResId, iconImageViewId);
        }
    }
}
