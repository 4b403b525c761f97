/*
 * Loads MAX native ads that bind only an icon image into a shared container, and reports their
 * revenue to TikTok, Firebase and a running total kept in preferences. createNativeAdLoader must
 * run before loadNativeAd, because it creates the loader and takes the container from
 * MainActivity.containerMax. Each successful load destroys the previously held ad and replaces its
 * view, so only one loaded ad is kept. Revenue is summed in preferences until the total reaches
 * 0.01; the total is then sent as one event and reset.
 */
package demo.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.haunteddorm.mihuan.R;

import demo.JSBridge;
import demo.MainActivity;

public class NativeIconAD extends MaxAdRevenue {

    private static NativeIconAD _instance;
    private static String TAG = "原生广告";
    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd loadedNativeAd;
    private FrameLayout nativeAdContainerView;
    private SharedPreferences taichiPref;
    private SharedPreferences.Editor taichiSharedPreferencesEditor;

    /**
     * Builds a fresh view for each load from activity_native_express, binding only the icon image
     * view id.
     */
    private MaxNativeAdView createNativeAdView() {
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder( R.layout.activity_native_express )
                .setIconImageViewId( R.id.icon_image_view )
                .build();
        return new MaxNativeAdView( binder, JSBridge.mMainActivity );
    }


    /**
     * Opens the TaichiTroasCache preferences, the same file and key RewardADActivity uses, so both
     * classes add to one stored total; JSBridge.mMainActivity must be set before the first
     * getInstance.
     */
    public NativeIconAD() {
        //广告收入累计存储器
        taichiPref = JSBridge.mMainActivity.getApplicationContext().getSharedPreferences("TaichiTroasCache", Context.MODE_PRIVATE);
        taichiSharedPreferencesEditor = taichiPref.edit(); // 获取编辑器
    }

    public static NativeIconAD getInstance() {
        if (_instance == null) {
            _instance = new NativeIconAD();
        }
        return _instance;

    }

    public void createNativeAdLoader() {
        nativeAdLoader = new MaxNativeAdLoader( "973f0182c51ca0e2", JSBridge.mMainActivity );

        // 为广告事件设置侦听器
        nativeAdLoader.setRevenueListener( this );
        nativeAdLoader.setNativeAdListener(new NativeAdListener());

        // The container is captured once here, and every later load draws into this same layout.
        nativeAdContainerView = MainActivity.containerMax;
    }

    /**
     * Each call inflates a new ad view; the result arrives in NativeAdListener, not as a return
     * value.
     */
    public void loadNativeAd() {
        //显示原生广告
        nativeAdLoader.loadAd( createNativeAdView() );
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        adType = 6;
        super.onAdRevenuePaid(ad);
        Log.d(TAG, "onAdRevenuePaid: 原生广告展示");
        JSBridge.FirebaseLogEvents("NativeAd_Window");

        Bundle bundle = new Bundle();
        double revenue = ad.getRevenue();
        // The Firebase instance is stored into the shared static field first, so the calls below
        // do not depend on it having been set elsewhere.
        MainActivity.mFirebaseAnalytics = FirebaseAnalytics.getInstance( JSBridge.mMainActivity );
        bundle.putString("ad_platform","appLovin");
        bundle.putString("ad_source",ad.getNetworkName());
        bundle.putString("ad_format",ad.getFormat().getDisplayName());
        bundle.putString("ad_unit_name",ad.getAdUnitId());
        bundle.putDouble("value",revenue);
        bundle.putString("currency","USD");
        // The same bundle is sent under three event names.
        MainActivity.mFirebaseAnalytics.logEvent("ad_impression",bundle);
        MainActivity.mFirebaseAnalytics.logEvent("ad_impression02",bundle);
        MainActivity.mFirebaseAnalytics.logEvent("Ad_Impression_Revenue",bundle);

        //taichi troas add
        //获取原有的value数据
        float oldRevenueValue = taichiPref.getFloat("TaichiTroasCache", 0.0f);
        // The sum is done in double and narrowed to float. Example: a stored 0.004 plus revenue
        // 0.003 gives 0.007, which is below 0.01 and is saved; a next revenue of 0.005 gives
        // 0.012, which is logged as Total_Ads_Revenue_001 and resets the stored value to 0.
        float totalRevenue = (float) (oldRevenueValue + revenue);
        if(totalRevenue>=0.01 ){
            //单次TROAS事件参数数据上报
            Bundle troasBundle = new Bundle();
            troasBundle.putDouble("value",totalRevenue);
            troasBundle.putString("currency","USD");
            MainActivity.mFirebaseAnalytics.logEvent("Total_Ads_Revenue_001",troasBundle);
            //清空value数据
            taichiSharedPreferencesEditor.putFloat("TaichiTroasCache", 0);
        }else{
            //累加临时value数据
            taichiSharedPreferencesEditor.putFloat("TaichiTroasCache", totalRevenue);
        }
        //存储数据
        taichiSharedPreferencesEditor.commit();
    }

    private class NativeAdListener extends MaxNativeAdListener {
        @Override
        public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {

            // 销毁之前加载的广告
            if (loadedNativeAd != null) {
                // The previous ad is destroyed before the field is overwritten, since after that
                // no reference to it remains.
                nativeAdLoader.destroy(loadedNativeAd);
            }

            loadedNativeAd = ad;
            // 移除之前的视图并添加新的广告视图
            nativeAdContainerView.removeAllViews();
            nativeAdContainerView.addView(nativeAdView);
            Log.d(TAG, "onNativeAdLoaded: 原生加载完成");
        }

        @Override
        public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {

            // Logs the MAX error code and message together with the mediated network's own message
            // and code.
            Log.d( TAG, "onNativeAdLoadFailed: 原生加载出错" + error.getCode() + "错误原因:" + error.getMessage() + "广告" + error.getMediatedNetworkErrorMessage() + "代码" + error.getMediatedNetworkErrorCode() );
        }

        @Override
        public void onNativeAdClicked(final MaxAd ad) {
            // Optional click callback
            Log.d( TAG, "onNativeAdClicked: 点击原生" );
        }
    }

}
