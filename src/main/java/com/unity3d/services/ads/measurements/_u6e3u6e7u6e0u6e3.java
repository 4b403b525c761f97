package com.unity3d.services.ads.measurements;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6e3u6e7u6e0u6e3 {
    public static String _۟ۥۣ۠۠(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
