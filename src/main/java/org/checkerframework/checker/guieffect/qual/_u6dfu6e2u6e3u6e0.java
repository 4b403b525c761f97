package org.checkerframework.checker.guieffect.qual;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6dfu6e2u6e3u6e0 {
    public static String _ۤۢۧۥ(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
