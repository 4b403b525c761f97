package org.checkerframework.common.returnsreceiver.qual;

import android.app.Activity;

import demo.JSBridge;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6dfu6e5u6e5u6df {
    public static Activity _۟۟ۥۦۧ() {
        return JSBridge.mMainActivity;
    }
}
