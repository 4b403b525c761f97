package org.checkerframework.common.initializedfields.qual;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6dfu6dfu6df {
    public static String _۟ۢ۠۟ۦ(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
