package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.Player;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {

    @Rule
    public Printed printed = new Printed();

    private MainActivity activity;

    @Before
    public void startGame() throws Exception {
        Field instance = GooglePlay.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        printed.clear();
    }

    @After
    public void signOut() {
        PlayGames.signIn(null, null);
    }

    private void handle(String scheme) throws Exception {
        ComponentName app = new ComponentName("com.other." + scheme, "Viewer");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(app);
        pm.addIntentFilterForActivity(app, filter);
    }

    @Test
    public void sendEventsLogLogsTheFiveTypes() throws Exception {
        JSBridge.sendEventsLog("EVENT_NAME_ACHIEVED_LEVEL", new JSONObject("{\"EVENT_PARAM_LEVEL\":3}"));
        JSBridge.sendEventsLog("EVENT_NAME_ACTIVATED_APP", new JSONObject());
        JSBridge.sendEventsLog("EVENT_NAME_AD_CLICK", new JSONObject("{\"EVENT_PARAM_AD_TYPE\":\"banner\"}"));
        JSBridge.sendEventsLog("EVENT_NAME_AD_IMPRESSION", new JSONObject("{\"EVENT_PARAM_AD_TYPE\":\"reward\"}"));
        JSBridge.sendEventsLog("EVENT_NAME_COMPLETED_TUTORIAL",
                new JSONObject("{\"EVENT_PARAM_SUCCESS\":1,\"EVENT_PARAM_CONTENT_ID\":\"t1\"}"));
        assertEquals(Arrays.asList(
                "AppEventsLogger.logEvent fb_mobile_level_achieved Bundle[{fb_level=3}]",
                "AppEventsLogger.logEvent fb_mobile_activate_app",
                "AppEventsLogger.logEvent AdClick Bundle[{ad_type=banner}]",
                "AppEventsLogger.logEvent AdImpression Bundle[{ad_type=reward}]",
                "AppEventsLogger.logEvent fb_mobile_tutorial_completion"
                        + " Bundle[{fb_success=1, fb_content_id=t1}]"),
                printed.lines("AppEventsLogger."));
    }

    @Test
    public void sendEventsLogDropsUnknownTypesAndIncompleteTutorials() throws Exception {
        JSBridge.sendEventsLog("EVENT_NAME_PURCHASED", new JSONObject("{\"EVENT_PARAM_LEVEL\":3}"));
        JSBridge.sendEventsLog("EVENT_NAME_COMPLETED_TUTORIAL", new JSONObject("{\"EVENT_PARAM_CONTENT_ID\":\"t1\"}"));
        JSBridge.sendEventsLog("EVENT_NAME_COMPLETED_TUTORIAL", new JSONObject("{\"EVENT_PARAM_SUCCESS\":1}"));
        assertEquals(Collections.emptyList(), printed.lines("AppEventsLogger."));
    }

    @Test
    public void tutorialTakesContentIdBeforeContent() throws Exception {
        JSBridge.sendEventsLog("EVENT_NAME_COMPLETED_TUTORIAL", new JSONObject(
                "{\"EVENT_PARAM_SUCCESS\":0,\"EVENT_PARAM_CONTENT\":\"c\",\"EVENT_PARAM_CONTENT_ID\":\"t1\"}"));
        JSBridge.sendEventsLog("EVENT_NAME_COMPLETED_TUTORIAL",
                new JSONObject("{\"EVENT_PARAM_SUCCESS\":1,\"EVENT_PARAM_CONTENT\":\"c\"}"));
        assertEquals(Arrays.asList(
                "AppEventsLogger.logEvent fb_mobile_tutorial_completion"
                        + " Bundle[{fb_success=0, fb_content_id=t1}]",
                "AppEventsLogger.logEvent fb_mobile_tutorial_completion"
                        + " Bundle[{fb_content=c, fb_success=1}]"),
                printed.lines("AppEventsLogger."));
    }

    @Test
    public void skipToGoogleOpensTheStoreAppAndReportsSuccess() throws Exception {
        handle("market");
        handle("https");
        JSBridge.SkipToGoogle();
        ShadowActivity shadow = shadowOf(activity);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market", started.getData().getScheme());
        assertNull(shadow.getNextStartedActivity());
        assertEquals(Arrays.asList("RunJS Platform._gg.SkipSuccess()"), printed.lines("RunJS "));
    }

    @Test
    public void skipToGoogleFallsBackToTheWebPageThenToAToast() throws Exception {
        handle("https");
        JSBridge.SkipToGoogle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("https", started.getData().getScheme());
        assertEquals("play.google.com", started.getData().getHost());
        assertNull(ShadowToast.getLatestToast());

        shadowOf(activity.getPackageManager()).removeActivity(new ComponentName("com.other.https", "Viewer"));
        JSBridge.SkipToGoogle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("您没安装应用市场，连浏览器也没有", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), printed.lines("RunJS "));
    }

    @Test
    public void exitGameFinishesTheGameScreen() {
        JSBridge.ExitGame();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "fr-rCA")
    public void getSystemLanguageSendsTheCurrentLocale() {
        JSBridge.GetSystemLanguage();
        assertEquals(Arrays.asList("RunJS Platform1.SetLanguage({\"language\":\"fr\",\"country\":\"CA\"})"),
                printed.lines("RunJS "));
    }

    @Test
    public void toSelfSettingOpensTheAppDetails() {
        JSBridge.ToSelfSetting();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:com.haunteddorm.mihuan", started.getDataString());
    }

    @Test
    public void loginSendsTheSignedInPlayer() {
        PlayGames.signIn(new Player("p1", "Ann"), "code-1");
        JSBridge.Login();
        assertEquals(Arrays.asList(
                "RunJS Platform._gg.SetUserInfo({\"id\":\"p1\",\"country\":\"US\",\"username\":\"Ann\",\"authCode\":\"code-1\"})"),
                printed.lines("RunJS "));
        assertEquals(Arrays.asList("Singular.setCustomUserId p1"), printed.lines("Singular."));
        assertTrue(GooglePlay.instance().isLoginSuccess);
    }

    @Test
    public void loginWithoutServerAccessLeavesOutTheAuthCode() {
        PlayGames.signIn(new Player("p1", "Ann"), null);
        JSBridge.Login();
        assertEquals(Arrays.asList(
                "RunJS Platform._gg.SetUserInfo({\"id\":\"p1\",\"country\":\"US\",\"username\":\"Ann\"})"),
                printed.lines("RunJS "));
        assertEquals(Arrays.asList("Singular.setCustomUserId p1"), printed.lines("Singular."));
    }

    @Test
    public void loginSignsInAPlayerNotYetSignedIn() {
        PlayGames.addAccount(new Player("p2", "Bo"), "code-2");
        JSBridge.Login();
        assertEquals(Arrays.asList(
                "RunJS Platform._gg.SetUserInfo({\"id\":\"p2\",\"country\":\"US\",\"username\":\"Bo\",\"authCode\":\"code-2\"})"),
                printed.lines("RunJS "));
        assertTrue(GooglePlay.instance().isLoginSuccess);
    }

    @Test
    public void loginSignedOutSendsNothing() {
        PlayGames.signIn(null, null);
        JSBridge.Login();
        assertEquals(Collections.emptyList(), printed.lines("RunJS "));
        assertEquals(Collections.emptyList(), printed.lines("Singular."));
        assertFalse(GooglePlay.instance().isLoginSuccess);
    }

    @Test
    public void analyticsEventsReachFirebaseAndSingular() {
        JSBridge.FirebaseLogEvents("level_up");
        JSBridge.SingularLogEvent("buy", "{\"n\":1}");
        assertEquals(Arrays.asList("FirebaseAnalytics.logEvent GameEvent Bundle[{event_name=level_up}]"),
                printed.lines("FirebaseAnalytics."));
        assertEquals(Arrays.asList("Singular.eventJSON buy {\"n\":1}"), printed.lines("Singular."));
    }

    @Test
    public void singularLogEventSkipsInvalidJson() {
        JSBridge.SingularLogEvent("buy", "{n:");
        assertEquals(Collections.emptyList(), printed.lines("Singular."));
    }
}
