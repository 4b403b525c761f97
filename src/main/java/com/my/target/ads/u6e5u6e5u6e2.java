package com.my.target.ads;

import demo.utils.TextDecoder;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class u6e5u6e5u6e2 {
    public static String _ۣۨۤۥ(short[] data, int start, int length, int key) {
        return TextDecoder.decode(data, start, length, key);
    }
}
