package kotlinx.coroutines.debug.internal;

import android.content.Intent;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6dfu6e5u6e5u6e7u6e3 {
    public static boolean _۟ۥۡۦ(Intent intent, String name) {
        return intent.hasExtra(name);
    }
}
