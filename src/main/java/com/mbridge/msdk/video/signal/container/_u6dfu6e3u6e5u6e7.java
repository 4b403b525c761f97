package com.mbridge.msdk.video.signal.container;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6dfu6e3u6e5u6e7 {
    public static String _۟ۦۢۥ۟(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
