package org.checkerframework.checker.i18nformatter.qual;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6e0u6dfu6dfu6e2 {
    public static String _ۧۥۢۤ(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
