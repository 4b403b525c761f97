package com.mbridge.msdk.video.dynview.e;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class u6e6u6e1u6e7u6e4 {
    public static String ۦۣ۠ۨ(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
