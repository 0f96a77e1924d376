/*
 * Builds a platform AlertDialog from chained setters; nothing is made until build, which adds only
 * the parts that were set. Each button's handler passes a fixed index to the listener. The
 * listener field is read when the button is tapped, not when the dialog is built, and a null
 * listener just skips the call. Cancelable starts true.
 */
package com.torravel.foreign.other.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * Plain message dialogs. Buttons report their index to the listener: with two buttons the
 * first is 0 and the second 1; a lone positive button is 1.
 */
public class Dialogs {

    public static class Builder {
        private Context context;
        private int titleId;
        private String message;
        private String negativeText;
        private String positiveText;
        private boolean cancelable = true;
        private BaseDialog.OnDialogClickListener listener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setButtons(String negative, String positive) {
            this.negativeText = negative;
            this.positiveText = positive;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnButtonClickListener(BaseDialog.OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Dialog build() {
            AlertDialog.Builder b = new AlertDialog.Builder(context).setCancelable(cancelable);
            // A title id of 0 leaves the title off, since 0 is never a valid resource id.
            if (titleId != 0) b.setTitle(titleId);
            if (message != null) b.setMessage(message);
            if (negativeText != null) {
                // The lambda reads the builder's listener field at tap time, so it sees a listener
                // set even after build.
                b.setNegativeButton(negativeText, (d, w) -> { if (listener != null) listener.onClick(0); });
            }
            if (positiveText != null) {
                b.setPositiveButton(positiveText, (d, w) -> { if (listener != null) listener.onClick(1); });
            }
            // create only builds the dialog; the caller still has to call show on it.
            return b.create();
        }
    }
}
