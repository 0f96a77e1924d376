/*
 * Builds, without showing, a dialog from a fixed layout with the athlete mode title and message,
 * with the confirm text in the given theme colour. Both buttons dismiss the dialog first and then
 * call the listener, if one was set. Every call to build makes a new Dialog, so the caller must
 * call show() on the result.
 */
package com.torravel.foreign.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.enerplex.plus.R;

/** Asks the user to confirm turning athlete mode on. */
public class AthleteModeDialog {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public static class Builder {
        /**
         * Applied only to the confirm text's colour.
         */
        private int themeColor;
        private Listener listener;

        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Dialog build(Context context) {
            // A new Dialog on each build call; the builder keeps no reference to it.
            final Dialog dialog = new Dialog(context, R.style.dialog_custom);
            dialog.setContentView(R.layout.dialog_confrim);
            ((TextView) dialog.findViewById(R.id.tv_title)).setText(R.string.athlete_modle);
            ((TextView) dialog.findViewById(R.id.tv_des)).setText(R.string.athlete_mode_dialog_message);
            TextView confirm = dialog.findViewById(R.id.tv_confirm);
            confirm.setTextColor(themeColor);
            confirm.setOnClickListener(v -> {
                // The dialog closes whether or not a listener is set.
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            });
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            });
            return dialog;
        }
    }
}
