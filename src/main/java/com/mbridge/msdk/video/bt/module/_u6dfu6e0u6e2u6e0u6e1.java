package com.mbridge.msdk.video.bt.module;

import java.util.Date;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6dfu6e0u6e2u6e0u6e1 {
    public static String _۟۟۠ۡ۠(Date date) {
        return String.valueOf(date);
    }
}
