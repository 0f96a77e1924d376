// Stand-in for the vendor base library's CommonDialog (which can't be had here): a title, a message and two coloured buttons on an AlertDialog.
package com.yolanda.health.qnbaselibrary.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A two-button message dialog; each button runs its action and closes the dialog. */
public class CommonDialog {

    private CommonDialog() {
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private Runnable positiveAction;
        private Runnable negativeAction;
        private int positiveColor;
        private int negativeColor;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, Runnable action, int color) {
            positiveText = text;
            positiveAction = action;
            positiveColor = color;
            return this;
        }

        public Builder setNegativeButton(String text, Runnable action, int color) {
            negativeText = text;
            negativeAction = action;
            negativeColor = color;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .create();
            if (positiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, (d, which) -> run(positiveAction));
            }
            if (negativeText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, (d, which) -> run(negativeAction));
            }
            dialog.setOnShowListener(d -> {
                if (positiveText != null) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positiveColor);
                if (negativeText != null) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(negativeColor);
            });
            return dialog;
        }

        private static void run(Runnable action) {
            if (action != null) action.run();
        }
    }
}
