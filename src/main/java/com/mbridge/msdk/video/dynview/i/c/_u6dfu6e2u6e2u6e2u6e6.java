package com.mbridge.msdk.video.dynview.i.c;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6dfu6e2u6e2u6e2u6e6 {
    public static String ۦۤۤۦ(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
