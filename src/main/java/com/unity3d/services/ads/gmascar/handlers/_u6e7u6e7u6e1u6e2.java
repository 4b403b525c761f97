package com.unity3d.services.ads.gmascar.handlers;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6e7u6e7u6e1u6e2 {
    public static String _۠۟۠ۤ(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
