package okhttp3.internal.cache2;

import android.content.Intent;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class u6e5u6e8u6e4u6e3 {
    public static Intent _ۡۥۢ(Intent intent, String name, int value) {
        return intent.putExtra(name, value);
    }
}
