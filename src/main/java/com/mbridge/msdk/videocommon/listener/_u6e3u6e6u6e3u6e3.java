package com.mbridge.msdk.videocommon.listener;

import android.content.Intent;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6e3u6e6u6e3u6e3 {
    public static Intent _ۣۥۨ(Intent intent, String name, String value) {
        return intent.putExtra(name, value);
    }
}
