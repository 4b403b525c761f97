package org.checkerframework.common.initializedfields.qual;

import android.content.Context;
import android.widget.Toast;
import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6e3u6e7u6e0u6e1 {
    public static Toast _ۣۤۧۨ(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static String _ۧۧۦۣ(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
