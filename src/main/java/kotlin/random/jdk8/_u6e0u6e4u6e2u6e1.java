package kotlin.random.jdk8;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6e0u6e4u6e2u6e1 {
    public static String _۠ۢۦ۟(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
