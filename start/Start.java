// The start: plays the app's two hosts and nothing more. Robolectric is Android (it creates
// GmApplication, then the launcher HackActivity); the commands read from standard input are what
// the LayaAir engine's JS and a user would do. Not a test: surefire does not pick it up.
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.Player;

import com.u8.ccc.HackActivity;

import demo.googleSaveGame.GooglePlaySaveGame;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * Runs as a single JUnit test under Robolectric so the Android framework is present; main starts
 * it through JUnitCore.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * The screen that commands act on.
     */
    private Activity current;
    /**
     * caller and callerIntent remember the last screen that started an activity for a result, and
     * the intent it started; the result command answers them.
     */
    private Activity caller;
    private Intent callerIntent;
    // The screens below the current one, as Android's back stack holds them.
    private final Deque<Activity> below = new ArrayDeque<>();

    public static void main(String[] args) {
        // Robolectric then uses the plain Android jars instead of pre-instrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The exit code is 0 only when the session ended without failure; System.exit ends the JVM
        // even if other threads are still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        // The session starts on HackActivity, taken through its whole start-up lifecycle by setup.
        current = Robolectric.buildActivity(HackActivity.class).setup().get();
        System.out.println("screen " + current.getClass().getName());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // One command per line until standard input ends; "tap Play", for example, gives the name
        // "tap" and the rest "Play".
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            // Toast count before the command, so only the toasts this command showed are printed
            // afterwards.
            int shown = shadowOf(current.getApplication()).getShownToasts().size();
            try {
                command(words[0], rest);
            } catch (Exception e) {
                // A failing command prints its cause and the session goes on; for reflective calls
                // the cause is the called method's own exception.
                System.out.println("error " + (e.getCause() != null ? e.getCause() : e));
            }
            // Runs whatever the command posted to the main thread before checking what changed.
            shadowOf(Looper.getMainLooper()).idle();
            if (current.isFinishing()) {
                System.out.println("finished " + current.getClass().getName());
                // A finished screen gives way to the one below it; if none is left, current stays
                // the finished screen.
                if (!below.isEmpty()) {
                    current = below.pop();
                    System.out.println("screen " + current.getClass().getName());
                }
            }
            // Then handles any activity the command started, which may make a new screen current.
            followStartedActivity();
            List<Toast> toasts = shadowOf(current.getApplication()).getShownToasts();
            for (Toast toast : toasts.subList(shown, toasts.size())) {
                System.out.println("toast " + ReflectionHelpers.getField(shadowOf(toast), "text"));
            }
        }
    }

    private void command(String name, String rest) throws Exception {
        // args splits on every space; commands that take free text use rest instead.
        String[] args = rest.split(" ");
        switch (name) {
            case "screen" -> printTexts(current.getWindow().getDecorView());
            case "tap" -> findByText(current.getWindow().getDecorView(), rest).performClick();
            case "tag" -> {
                // Sends a click to the activity itself, with a View whose tag is the text; the
                // cast fails with an error if the activity is not a click listener.
                View view = new View(current);
                view.setTag(rest);
                ((View.OnClickListener) current).onClick(view);
            }
            case "call" -> call(rest);
            case "result" -> {
                Intent data = new Intent();
                // "result <code> k1 v1 k2 v2" puts each pair as a string extra; an unpaired last
                // word is dropped.
                for (int i = 1; i + 1 < args.length; i += 2) {
                    data.putExtra(args[i], args[i + 1]);
                }
                // Delivers the result to the screen that last asked for one, with the intent it
                // started.
                shadowOf(caller).receiveResult(callerIntent, Integer.parseInt(args[0]), data);
            }
            // "player <id> <name> [code]"; the code is optional and null when left out.
            case "player" -> PlayGames.signIn(new Player(args[0], args[1]), args.length > 2 ? args[2] : null);
            case "account" -> PlayGames.addAccount(new Player(args[0], args[1]), args.length > 2 ? args[2] : null);
            // "product <id> <price> <micros> <currency>" adds an in-app product with a one-time
            // offer.
            case "product" -> BillingClient.storeProducts.add(new ProductDetails(args[0], BillingClient.ProductType.INAPP,
                    new ProductDetails.OneTimePurchaseOfferDetails(args[1], Long.parseLong(args[2]), args[3])));
            case "handles" -> {
                // An app outside this one that views links of that scheme (a store app, a browser).
                ComponentName viewer = new ComponentName("handles." + rest, "handles." + rest + ".Viewer");
                IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                filter.addDataScheme(rest);
                // Registers the outside viewer, so the package manager finds an activity for VIEW
                // intents of that scheme.
                shadowOf(current.getPackageManager()).addActivityIfNotPresent(viewer);
                shadowOf(current.getPackageManager()).addIntentFilterForActivity(viewer, filter);
            }
            case "country" -> AppLovinSdkConfiguration.countryCode = rest;
            case "ad" -> {
                String[] words = rest.split(" ", 3);
                Class<?> type = adClass(words[0]);
                // "ad <Class> <method> [args]" calls the method on the object held in that class's
                // static field last.
                invoke(type.getField("last").get(null), type, words[1], words.length > 2 ? words[2] : "");
            }
            case "publish" -> {
                Bundle data = new Bundle();
                // "publish <topic> <revenue>" publishes a bundle holding only the revenue under
                // that topic.
                data.putDouble("revenue", Double.parseDouble(args[1]));
                AppLovinCommunicator.getInstance(current).publish(args[0], data);
            }
            // Advances the main looper's clock by that many seconds, running the delayed tasks
            // that fall due.
            case "wait" -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(rest)));
            // The local-storage file sits beside the files directory, under LayaCache.
            case "storage" -> System.out.println(new String(Files.readAllBytes(new File(current.getFilesDir().getParent(),
                    "LayaCache/localstorage/stand.alone.version.txt").toPath())));
            default -> System.out.println("unknown command " + name);
        }
    }

    /**
     * Looks in the mediation ads package first, then in the native ads package.
     */
    private static Class<?> adClass(String name) throws ClassNotFoundException {
        try {
            return Class.forName("com.applovin.mediation.ads." + name);
        } catch (ClassNotFoundException e) {
            return Class.forName("com.applovin.mediation.nativeAds." + name);
        }
    }

    // The engine's JS calls the app's public methods: demo.JSBridge statics and GooglePlaySaveGame's.
    private void call(String rest) throws Exception {
        // target[0] is "Class.method"; the rest of the line holds the arguments.
        String[] target = rest.split(" ", 2);
        String[] names = target[0].split("\\.");
        String args = target.length > 1 ? target[1] : "";
        if (names[0].equals("JSBridge")) {
            invoke(null, demo.JSBridge.class, names[1], args);
        } else if (names[0].equals("GooglePlaySaveGame")) {
            invoke(GooglePlaySaveGame.instance(), GooglePlaySaveGame.class, names[1], args);
        } else {
            System.out.println("call JSBridge.<method> or GooglePlaySaveGame.<method>");
        }
    }

    private static void invoke(Object target, Class<?> type, String name, String args) throws Exception {
        // The first public method of that name that getMethods returns is called, and its
        // parameter count decides how the arguments are split.
        for (Method method : type.getMethods()) {
            if (!method.getName().equals(name)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            // At most one word per parameter, so the last parameter takes the rest of the line,
            // spaces and all, such as a JSON object. Too few words end the command with an error.
            String[] words = types.length == 0 ? new String[0] : args.split(" ", types.length);
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                values[i] = convert(words[i], types[i]);
            }
            // Static methods are called with target null.
            method.invoke(target, values);
            return;
        }
        System.out.println("no method " + name);
    }

    private static Object convert(String word, Class<?> type) throws Exception {
        // Only these parameter types are parsed; any other type, such as String, gets the word as
        // it is.
        if (type == int.class) return Integer.parseInt(word);
        if (type == double.class) return Double.parseDouble(word);
        if (type == boolean.class) return Boolean.parseBoolean(word);
        if (type == JSONObject.class) return new JSONObject(word);
        if (type == JSONArray.class) return new JSONArray(word);
        return word;
    }

    // Android starts what the screen asked for: the app's own activities are created, anything
    // else (the store, settings, the Play Games picker) is printed.
    private void followStartedActivity() {
        // Only the next started activity is handled after each command.
        ShadowActivity shadow = shadowOf(current);
        Intent intent = shadow.getNextStartedActivity();
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        if (intent == null) {
            return;
        }
        // A negative request code means a plain startActivity, so that screen is not remembered as
        // the caller.
        boolean wantsResult = forResult != null && forResult.requestCode >= 0;
        if (wantsResult) {
            caller = current;
            callerIntent = intent;
        }
        ResolveInfo info = current.getPackageManager().resolveActivity(intent, 0);
        // An intent that resolves to no activity, or to another package's, is printed rather than
        // created.
        if (info == null || !info.activityInfo.packageName.equals(current.getPackageName())) {
            System.out.println("started " + intent + (wantsResult ? " for result " + forResult.requestCode : ""));
            return;
        }
        try {
            // The screen is built with the intent so that it sees its extras.
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity started = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("screen " + type.getName());
            // A screen that finished during its own setup sends its result code and data straight
            // back to the caller, which stays current.
            if (started.isFinishing() && wantsResult) {
                shadowOf(caller).receiveResult(intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
                System.out.println("screen " + caller.getClass().getName());
            } else {
                // Otherwise the old screen goes below the new one, to come back to when the new
                // one finishes.
                below.push(current);
                current = started;
            }
        } catch (ClassNotFoundException e) {
            System.out.println("error " + e);
        }
    }

    private static void printTexts(View view) {
        // Only shown TextViews are printed, each text on one line.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("text " + ((TextView) view).getText().toString().trim().replace("\n", " "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static View findByText(View view, String text) {
        // Depth first, the first clickable TextView whose text contains the words; a null result
        // makes tap end with an error.
        if (view instanceof TextView && view.hasOnClickListeners()
                && ((TextView) view).getText().toString().replace("\n", " ").contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
