package com.mbridge.msdk.video.module;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6dfu6e6u6e2u6e3u6e8 {
    public static AlertDialog.Builder _۟۠ۥ۠ۥ(AlertDialog.Builder builder, int textId, DialogInterface.OnClickListener listener) {
        return builder.setPositiveButton(textId, listener);
    }
}
