package okhttp3.internal.http2;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6e1u6e8u6e2u6df {
    public static String _۠۟۠۟(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
