package kotlin.math;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6dfu6e3u6e7u6dfu6e5 {
    public static String _ۤۢۤۨ(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
