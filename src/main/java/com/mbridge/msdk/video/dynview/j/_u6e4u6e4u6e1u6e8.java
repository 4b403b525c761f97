package com.mbridge.msdk.video.dynview.j;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6e4u6e4u6e1u6e8 {
    public static String _۟ۤۦ۟ۨ(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
