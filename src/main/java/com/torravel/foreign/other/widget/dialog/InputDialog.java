/*
 * Shows a dialog with one text field of up to 15 characters and two buttons, and leaves dismissal
 * to a callback. The Builder sets the button texts to cancel then confirm, fills in the text,
 * title, gravity and size, clears autoDismiss and installs the InputCallback. The constructor's
 * click listener sends button index 1 to onConfirm with the current text and any other index to
 * onCancel, dismissing only when the callback returns true. dismiss is overridden so the keyboard
 * is hidden whenever the dialog closes.
 */
package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.enerplex.plus.R;

import display.DisplayUtils;

/**
 * 带输入框、只有两个按钮的dialog
 */
public class InputDialog extends BaseCustomDialog {
    private EditText inputView;
    InputCallback callback;

    public InputDialog(Context context) {
        super(context);

        // Index 1 matches the second button text, "sure"; index 0, "cancel", goes to onCancel. A
        // callback returning false keeps the dialog open, for example so the user can correct the
        // input.
        listener = new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(int which) {
                //点击确认按钮
                if (which == 1) {
                    if (callback.onConfirm(inputView.getText().toString())) {
                        InputDialog.this.dismiss();
                    }
                } else {
                    // onCancel
                    if (callback.onCancel()) {
                        InputDialog.this.dismiss();
                    }
                }
            }
        };

        showKeyboard(inputView);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the base dismissal removes the window.
        hideKeyboard();
        super.dismiss();
    }

    @Override
    protected void onCreateContent(FrameLayout container) {
        //输入框
        inputView = new EditText(getContext());
        int margin = DisplayUtils.dpToPx(15);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = margin;
        params.rightMargin = margin;
        params.topMargin = margin;
        // The bottom margin is doubled: 15dp on the sides and top, 30dp below the field.
        params.bottomMargin = margin*2;
        inputView.setLayoutParams(params);
        inputView.setGravity(Gravity.CENTER);

        // LengthFilter drops characters past 15, so typing or pasting a 20-character string keeps
        // only the first 15.
        InputFilter[] filters = {new InputFilter.LengthFilter(15)}; //限制输入字符数
        inputView.setFilters(filters);
        inputView.setMinimumWidth(container.getMinimumWidth());
        container.addView(inputView);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(5));
        gradientDrawable.setStroke(DisplayUtils.dpToPx(1), Color.GRAY);

        inputView.setBackground(gradientDrawable);
    }

    /**
     * Needs inputView, which is created in onCreateContent.
     */
    public void setInputText(String text) {
        this.inputView.setText(text);
    }

    public static class Builder extends BaseDialog.Builder<InputDialog> {
        private String text;
        /**
         * Passed to setTextSize(float), which reads scaled pixels, so 13 means 13sp.
         */
        private int textSize = 13;
        private int gravity = Gravity.START;//默认居左
        private String dialogTitle;

        InputCallback listener;

        @Override
        public InputDialog create() {
            InputDialog dialog = new InputDialog(context);
            dialog.setButtonTexts(new String[]{
                    context.getResources().getString(R.string.cancel),
                    context.getResources().getString(R.string.sure)
            });
            dialog.setInputText(text);
            dialog.setTitle(dialogTitle);
            // Replaces the center gravity set in onCreateContent; by default the text starts at
            // the left.
            dialog.inputView.setGravity(gravity);
            dialog.inputView.setTextSize(textSize);
            // With autoDismiss cleared, the constructor's listener decides from the callback's
            // return value whether a tap closes the dialog.
            dialog.autoDismiss = false;
            dialog.callback = listener;
            return dialog;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }


        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setDialogTitle(String dialogTitle) {
            this.dialogTitle = dialogTitle;
            return this;
        }

        public Builder setListener(InputCallback listener) {
            this.listener = listener;
            return this;
        }
    }

    public interface InputCallback {
        boolean onConfirm(String text);

        boolean onCancel();
    }
}
