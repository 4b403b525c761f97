package com.unity3d.services.ads.video;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6dfu6e7u6e6u6e7u6df {
    public static String _۟ۤۧۢۥ(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
