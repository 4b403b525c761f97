package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.communicator.AppLovinCommunicator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.haunteddorm.mihuan.R;

import demo.ad.BannerAD;
import demo.ad.InterstitialAD;
import demo.ad.NativeIconAD;
import demo.ad.RewardADActivity;
import demo.googleSaveGame.GooglePlaySaveGame;

/**
 * The game screen the start screen opens. It holds the native ad and banner containers, starts
 * the ads and hands the Play Games screens' results to GooglePlaySaveGame.
 */
public class MainActivity extends Activity {

    public static FrameLayout containerMax;

    public static View bannerContain;

    public static FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad classes read JSBridge.mMainActivity, so it is set before any of them.
        JSBridge.mMainActivity = this;
        setContentView(R.layout.activity_main);
        containerMax = findViewById(R.id.native_container);
        bannerContain = findViewById(R.id.banner_container);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        BannerAD.getInstance().createBannerAd();
        InterstitialAD.getInstance().createInterstitialAd();
        NativeIconAD.getInstance().createNativeAdLoader();
        RewardADActivity.instance.createRewardedAd();
        AppLovinCommunicator.getInstance(this).subscribe(RewardADActivity.instance, "max_revenue_events");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GooglePlaySaveGame.RC_SAVED_GAMES) {
            GooglePlaySaveGame.instance().ShowSavedGamesUIResult(requestCode, resultCode, data);
        } else {
            GooglePlaySaveGame.instance().SaveGameResult(requestCode, resultCode, data);
        }
    }
}
