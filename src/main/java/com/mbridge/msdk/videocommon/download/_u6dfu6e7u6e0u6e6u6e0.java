package com.mbridge.msdk.videocommon.download;

import android.graphics.Bitmap;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6dfu6e7u6e0u6e6u6e0 {
    public static Bitmap _ۨۦۧۥ(Bitmap bitmap, Bitmap.Config config, boolean isMutable) {
        return bitmap.copy(config, isMutable);
    }
}
