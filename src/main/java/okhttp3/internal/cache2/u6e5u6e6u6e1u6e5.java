package okhttp3.internal.cache2;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class u6e5u6e6u6e1u6e5 {
    public static String _۟۠ۨۦ۠(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
