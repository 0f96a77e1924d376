package com.torravel.foreign.wifidevice.wifiview.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.dialog.BaseCustomDialog;

/**
 * A text dialog with two buttons: the left one cancels, the right one confirms and takes the
 * accent (theme) colour. With a single button text only the right button shows. Both buttons
 * exist from construction; texts and message are put on them when the dialog shows.
 */
public class CustomTextDialog extends BaseCustomDialog {

    public interface ButtonClickListener {
        void onLeftClick();

        void onRightClick();
    }

    protected TextView mTextView;
    protected CharSequence message;
    protected ButtonClickListener positiveListener;
    protected int accentColor;

    public CustomTextDialog(Context context) {
        super(context);
        setButtonTexts(new String[]{"", ""});
        listener = index -> {
            if (positiveListener == null) return;
            if (index == buttons.length - 1) {
                positiveListener.onRightClick();
            } else {
                positiveListener.onLeftClick();
            }
        };
    }

    @Override
    protected void onCreateContent(FrameLayout dialogContent) {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.custom_text_dialog, dialogContent, true);
        mTextView = content.findViewById(R.id.custom_text_dialog_message);
    }

    @Override
    public void show() {
        mTextView.setText(message);
        // Texts fill the buttons from the right: one text is the confirm button alone.
        int offset = buttons.length - buttonTexts.length;
        for (int i = 0; i < buttons.length; i++) {
            if (i < offset) {
                buttons[i].setVisibility(View.GONE);
            } else {
                buttons[i].setText(buttonTexts[i - offset]);
            }
        }
        if (accentColor != 0) {
            buttons[buttons.length - 1].setTextColor(accentColor);
        }
        super.show();
    }

    public static class Builder extends BaseCustomDialog.Builder<CustomTextDialog> {

        private String content;
        private int themeColor;
        protected ButtonClickListener positiveListener;
        private CustomTextDialog dialog;

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder buttonClickListener(ButtonClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder buttonTexts(String left, String right) {
            return setButtonTexts(left, right);
        }

        public Builder context(Context context) {
            return setContext(context);
        }

        /** A single confirm button. */
        public Builder setConfirmText(String text) {
            return setButtonTexts(text);
        }

        @Override
        public Builder setButtonTexts(String... texts) {
            super.setButtonTexts(texts);
            return this;
        }

        @Override
        public Builder setContext(Context context) {
            super.setContext(context);
            return this;
        }

        @Override
        public CustomTextDialog create() {
            return build();
        }

        public CustomTextDialog build() {
            dialog = new CustomTextDialog(context);
            dialog.message = content;
            dialog.positiveListener = positiveListener;
            dialog.accentColor = themeColor;
            if (buttonTexts != null) {
                dialog.buttonTexts = buttonTexts;
            }
            return dialog;
        }

        /** Closes the dialog this builder built, when asked to and it is showing. */
        public void dismissDialog(boolean dismiss) {
            if (dismiss && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
