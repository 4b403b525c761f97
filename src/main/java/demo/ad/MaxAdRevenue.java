/*
 * Reports each paid MAX ad impression to the TikTok business SDK as an ad revenue event.
 * Subclasses register themselves as the revenue listener, set adType and then call onAdRevenuePaid
 * here, so adType only changes the log line.
 */
package demo.ad;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;
import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.base.TTAdRevenueEvent;

import demo.JSBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class MaxAdRevenue implements MaxAdRevenueListener {

    private String TAG = "广告收入";

    /**
     * Each subclass sets this before calling onAdRevenuePaid; here it is read only for logging.
     */
    public int adType;

    @Override
    public void onAdRevenuePaid(final MaxAd ad) {
        Log.d(TAG, "onAdRevenuePaid: TikTok " + adType);
        double revenue = ad.getRevenue();
        // The country code comes from the SDK configuration tied to the main activity, so
        // JSBridge.mMainActivity must be set.
        String country_code = AppLovinSdk.getInstance(JSBridge.mMainActivity).getConfiguration().getCountryCode();
        String network_name = ad.getNetworkName();
        String ad_unit_id = ad.getAdUnitId();
        String ad_format = ad.getFormat().toString();
        String placement = ad.getPlacement();
        String network_placement = ad.getNetworkPlacement();
        JSONObject object = new JSONObject();
        // If a put throws, the keys added before it remain and the partial object is still sent
        // below.
        try {
            object.put( "revenue", revenue );
            object.put( "country_code", country_code );
            object.put( "network_name", network_name );
            object.put( "ad_unit_id", ad_unit_id );
            object.put( "ad_format", ad_format );
            object.put( "placement", placement );
            object.put( "network_placement", network_placement );
            object.put( "device_ad_mediation_platform", "applovin_max_sdk" );
        } catch (JSONException ignored) {
        }
        TikTokBusinessSdk.trackTTEvent( TTAdRevenueEvent.newBuilder( object ).build() );


    }
}
