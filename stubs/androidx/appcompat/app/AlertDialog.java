// Stand-in for androidx.appcompat's AlertDialog (not served here): its Builder hands on to the
// platform's android.app.AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {
    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        /**
         * Returns the platform android.app.AlertDialog, unlike androidx, whose show gives an
         * androidx AlertDialog.
         */
        public android.app.AlertDialog show() {
            return builder.show();
        }
    }
}
