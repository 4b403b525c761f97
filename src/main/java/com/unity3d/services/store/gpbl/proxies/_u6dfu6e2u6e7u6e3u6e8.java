package com.unity3d.services.store.gpbl.proxies;

import android.graphics.Bitmap;
import android.view.View;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6dfu6e2u6e7u6e3u6e8 {
    public static Bitmap _۟۟ۡۨ۠(View view) {
        return view.getDrawingCache();
    }
}
