package com.mbridge.msdk.video.dynview.j;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6e2u6e4u6e7u6e5 {
    // A runtime part of a hidden resource id.
    public static Object _۟ۦۡۧ() {
        return 0;
    }
}
