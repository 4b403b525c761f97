/*
 * Creates one shared MAX banner view, attaches it under the activity's banner container and lets
 * callers switch its auto-refresh on or off. Callers reach the single instance through
 * getInstance, and createBannerAd must run before SetBannerAutoRefresh because the view only
 * exists after it. The view reports both ad events and revenue to this object; the ad events do
 * nothing here, while revenue is tagged with type 5 and passed to the shared revenue reporter.
 */
package demo.ad;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.haunteddorm.mihuan.R;

import demo.JSBridge;

public class BannerAD extends MaxAdRevenue implements MaxAdViewAdListener {
    private static BannerAD _instance;
    private MaxAdView adView;

    /**
     * Creates the single instance on the first call and returns that same object on later calls.
     */
    public static BannerAD getInstance() {
        if (_instance == null) {
            _instance = new BannerAD();
        }
        return _instance;
    }

    public void createBannerAd() {

        adView = new MaxAdView( "89d147048057fa1d", JSBridge.mMainActivity );

        adView.setListener( this );
        adView.setRevenueListener( this );


        // The height is the banner_height dimension already converted to pixels, while the width
        // fills the parent.
        int heightPx = JSBridge.mMainActivity.getResources().getDimensionPixelSize( R.dimen.banner_height );


        // 设置 adView 以填充父级的宽度
        adView.setLayoutParams( new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, heightPx) );

        // The activity layout must contain banner_container, and the view is attached there before
        // loading starts.
        ViewGroup rootView = JSBridge.mMainActivity.findViewById( R.id.banner_container );
        rootView.addView(adView);

        // Load the ad
        adView.loadAd();

        JSBridge.HideBannerAd();

    }

    /**
     * 设置横幅自动刷新 true 开启刷新 false 关闭刷新
     * @param pause
     */
    public void SetBannerAutoRefresh(boolean pause)
    {
        // true starts auto-refresh; false first sets the extra parameter that lets the pause apply
        // immediately, then stops refreshing.
        if (pause) {
            adView.startAutoRefresh();
        } else {
            adView.setExtraParameter( "allow_pause_auto_refresh_immediately", "true" );
            adView.stopAutoRefresh();
        }
    }

    @Override
    public void onAdLoaded(@NonNull MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {

    }

    @Override
    public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError maxError) {

    }

    @Override
    public void onAdClicked(@NonNull MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(@NonNull MaxAd ad) {

    }

    @Override
    public void onAdHidden(@NonNull MaxAd ad) {

    }

    @Override
    public void onAdExpanded(@NonNull MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(@NonNull MaxAd ad) {

    }


    /**
     * adType is set before delegating so the shared handler's log line reports this format as 5.
     */
    @Override
    public void onAdRevenuePaid(@NonNull MaxAd ad) {
        adType = 5;
        super.onAdRevenuePaid( ad );
    }
}
