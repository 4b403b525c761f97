package kotlin.annotation;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class u6e6u6e2u6e6u6e4 {
    public static String _۟ۥۨۦ(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
