package kotlinx.coroutines.sync;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6dfu6e6u6e8u6e1u6e8 {
    public static String _۟ۡ۠ۥۢ(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
