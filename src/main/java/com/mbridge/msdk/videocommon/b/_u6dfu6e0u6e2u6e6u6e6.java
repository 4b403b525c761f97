package com.mbridge.msdk.videocommon.b;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6dfu6e0u6e2u6e6u6e6 {
    // A runtime part of a hidden resource id.
    public static Object _ۢۥۧۢ() {
        return 0;
    }
}
