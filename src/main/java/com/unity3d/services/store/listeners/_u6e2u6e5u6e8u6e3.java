package com.unity3d.services.store.listeners;

import android.graphics.Bitmap;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6e2u6e5u6e8u6e3 {
    public static Bitmap.Config _۟ۦۤۥۥ(Bitmap bitmap) {
        return bitmap.getConfig();
    }
}
