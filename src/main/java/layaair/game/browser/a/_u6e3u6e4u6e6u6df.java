package layaair.game.browser.a;

import android.util.Log;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6e3u6e4u6e6u6df {
    public static void _۟ۤ۟ۧۥ(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
