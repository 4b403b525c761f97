package com.unity3d.ads;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6dfu6e0u6e8u6df {
    // A runtime part of a hidden resource id.
    public static Object _ۢۢۨۧ() {
        return 0;
    }
}
