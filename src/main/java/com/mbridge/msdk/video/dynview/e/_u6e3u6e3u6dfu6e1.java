package com.mbridge.msdk.video.dynview.e;

import android.app.Activity;
import android.content.Intent;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6e3u6e3u6dfu6e1 {
    public static void _ۢۡۤ(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
