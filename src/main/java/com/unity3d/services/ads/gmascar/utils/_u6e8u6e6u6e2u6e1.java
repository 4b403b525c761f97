package com.unity3d.services.ads.gmascar.utils;

import android.util.Log;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6e8u6e6u6e2u6e1 {
    public static void _ۣۢۢۦ(String tag, String message) {
        Log.d(tag, message);
    }
}
