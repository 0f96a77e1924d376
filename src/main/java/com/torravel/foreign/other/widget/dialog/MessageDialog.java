/*
 * Builds a MessageDialog whose only content is a padded TextView holding the message, plus buttons
 * chosen in build. Button texts come from literal strings first, else from string ids, else from
 * the cancel and sure resources when a confirm or click listener is set; with none of these the
 * dialog has no buttons. Every button routes its index through the builder's private onClick,
 * which tells the item, click and result listeners that are set, and the confirm listener for
 * index 1 only.
 */
package com.torravel.foreign.other.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.enerplex.plus.R;

/**
 * A dialog with one message and one or two buttons; a button tap dismisses it and reports the
 * button's index (0 = first) to the listener.
 */
public class MessageDialog extends AlertDialog {

    protected MessageDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String message;
        /**
         * Text size in sp; build applies it with COMPLEX_UNIT_SP.
         */
        private float textSize = 16;
        private int gravity = Gravity.CENTER;
        private String[] buttonTexts;
        private BaseDialog.OnItemClickListener listener;
        private BaseDialog.OnConfirmListener confirmListener;
        private int[] buttonIds;
        private OnResultListener resultListener;
        private BaseDialog.OnDialogClickListener dialogClickListener;
        private boolean cancelOnTouchOutside = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setButtonTexts(String... texts) {
            this.buttonTexts = texts;
            return this;
        }

        public Builder setContent(String content) {
            return setMessage(content);
        }

        /** Cancel and OK buttons (unless texts are set); OK calls the listener. */
        public Builder setConfirmListener(BaseDialog.OnConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        /** Hears which button was tapped (0 the first, 1 the second), as BaseDialog.Builder's listener. */
        public Builder setListener(BaseDialog.OnDialogClickListener listener) {
            this.dialogClickListener = listener;
            return this;
        }

        public Builder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public Builder setHost(Context host) {
            return setContext(host);
        }

        public Builder setButtons(int... textIds) {
            this.buttonIds = textIds;
            return this;
        }

        /** Hears the index of the tapped button (0 = first). */
        public Builder setOnResult(OnResultListener resultListener) {
            this.resultListener = resultListener;
            return this;
        }

        public Builder setButtonText(String text) {
            return setButtonTexts(text);
        }

        public Builder setOnClickListener(BaseDialog.OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public MessageDialog build() {
            MessageDialog dialog = new MessageDialog(context);
            TextView messageTv = new TextView(context);
            // 20 dp turned into pixels for the screen density and truncated, e.g. 60 px at density
            // 3 or 52 px at density 2.625, used on all four sides.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    context.getResources().getDisplayMetrics());
            messageTv.setPadding(pad, pad, pad, pad);
            messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            messageTv.setGravity(gravity);
            messageTv.setText(message);
            dialog.setView(messageTv);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            // String ids are used only when no literal texts were set, so setButtonTexts wins over
            // setButtons. The resolved texts are written back into the field, so a second build
            // reuses them.
            if (buttonTexts == null && buttonIds != null) {
                buttonTexts = new String[buttonIds.length];
                for (int i = 0; i < buttonIds.length; i++) {
                    buttonTexts[i] = context.getString(buttonIds[i]);
                }
            }
            // The default Cancel and OK pair is added only for a confirm or click listener; an
            // item or result listener on its own leaves the dialog without buttons.
            if (buttonTexts == null && (confirmListener != null || dialogClickListener != null)) {
                buttonTexts = new String[]{context.getString(R.string.cancel), context.getString(R.string.sure)};
            }
            // With no texts at all the dialog gets no buttons.
            String[] texts = buttonTexts != null ? buttonTexts : new String[0];
            if (texts.length == 1) {
                // A lone button sits in the positive slot but reports 0, so a confirm listener
                // never fires when there is only one button.
                dialog.setButton(BUTTON_POSITIVE, texts[0], (d, which) -> onClick(0));
            } else if (texts.length >= 2) {
                dialog.setButton(BUTTON_NEGATIVE, texts[0], (d, which) -> onClick(0));
                dialog.setButton(BUTTON_POSITIVE, texts[1], (d, which) -> onClick(1));
            }
            return dialog;
        }

        /**
         * The listeners run in a fixed order: item, click, result, then confirm.
         */
        private void onClick(int index) {
            if (listener != null) {
                listener.onClick(index);
            }
            if (dialogClickListener != null) {
                dialogClickListener.onClick(index);
            }
            if (resultListener != null) {
                resultListener.onResult(index);
            }
            if (index == 1 && confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
    }

    public interface OnResultListener {
        void onResult(int result);
    }
}
