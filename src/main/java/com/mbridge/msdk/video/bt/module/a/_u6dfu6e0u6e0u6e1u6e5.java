package com.mbridge.msdk.video.bt.module.a;

import android.app.Activity;
import android.view.View;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6dfu6e0u6e0u6e1u6e5 {
    public static View _ۣ۟ۡۡ(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
