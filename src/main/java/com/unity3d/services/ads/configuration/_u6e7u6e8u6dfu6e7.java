package com.unity3d.services.ads.configuration;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6e7u6e8u6dfu6e7 {
    public static String _ۣ۟۠۠ۧ(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
