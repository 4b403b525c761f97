package org.checkerframework.common.util.report.qual;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6e2u6e4u6e0u6e8 {
    public static String _۟ۢ۠ۥۥ(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
