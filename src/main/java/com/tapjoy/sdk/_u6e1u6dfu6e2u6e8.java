package com.tapjoy.sdk;

import androidx.appcompat.app.AlertDialog;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6e1u6dfu6e2u6e8 {
    public static void _۟ۢۦۤۢ(AlertDialog.Builder builder) {
        builder.show();
    }
}
