package org.checkerframework.checker.lock.qual;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class u6e5u6e3u6e0u6e6 {
    public static String _ۣ۟ۡۢۦ(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
