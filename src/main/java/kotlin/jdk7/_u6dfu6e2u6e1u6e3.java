package kotlin.jdk7;

import androidx.appcompat.app.AlertDialog;

/**
 * A helper the save-game code calls: each method wraps one call.
 */
public class _u6dfu6e2u6e1u6e3 {
    public static AlertDialog.Builder _۟ۤۦ۟۠(AlertDialog.Builder builder, CharSequence message) {
        return builder.setMessage(message);
    }
}
