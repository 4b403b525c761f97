package kotlin.jvm;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class u6e5u6e3u6dfu6e8 {
    public static String _ۨۤۢۦ(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
