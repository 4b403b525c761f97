package kotlinx.coroutines.android;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class u6e5u6e1u6e7u6df {
    public static String _۟ۡۨۢ(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
