package com.mbridge.msdk.video.dynview.i.a;

import android.util.Log;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6dfu6e3u6e5u6e1u6e5 {
    public static void _ۣۣ۟۟۟(String tag, String message) {
        Log.d(tag, message);
    }
}
