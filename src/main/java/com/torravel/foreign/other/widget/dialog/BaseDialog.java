/*
 * Base for dialogs whose layout holds a content frame and a button bar: the constructor inflates
 * the subclass layout, lets the subclass fill the frame, then binds annotated views. Buttons are
 * built from an array of texts, tagged with their index, and routed through one shared click
 * listener that may dismiss and then reports the index. The nested Builder collects texts, colors
 * and flags, prepare fills defaults, and apply copies them onto a dialog. Two ready-made index
 * listeners split index 0 from every other index.
 */
package com.torravel.foreign.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.enerplex.plus.R;

/**
 * 自定义dialog及builder
 */
public abstract class BaseDialog extends Dialog {

    public interface OnDialogClickListener {
        /**
         * @param index 被点击按钮的下标
         */
        void onClick(int index);
    }

    /** Hears which button of a message dialog was tapped. */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    /** Hears the confirm button of a dialog. */
    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * btn底部
     */
    @BindView(R.id.dialog_btn_bar)
    protected LinearLayout dialogBtnBar;
    /**
     * btn
     */
    protected Button[] buttons;
    /**
     * Receives the button index; while it is null a click only dismisses, and only if autoDismiss
     * is true.
     */
    protected OnDialogClickListener listener;

    /**
     * 点击按钮后是否自动关闭
     */
    protected boolean autoDismiss = true;
    protected boolean cancelOnTouchOutside = true;

    /**
     * Set through setButtonTexts, which rebuilds the buttons at once; it must be non-null then,
     * since addButtons reads its length.
     */
    protected String[] buttonTexts;
    /**
     * Color resource ids resolved with getColor only while buttons are built, so setting them
     * afterwards does not recolor existing buttons.
     */
    protected int[] buttonColors;

    public BaseDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    private FrameLayout contentView;

    /**
     * Called from the base constructor before the subclass's own field initializers have run, so
     * the result must not depend on subclass instance fields.
     */
    protected abstract int getLayoutRes();

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The layout must contain a FrameLayout with id contentView and a LinearLayout with id
        // dialog_btn_bar.
        setContentView(getLayoutRes());
        setCancelable(false);
        contentView = (FrameLayout) findViewById(R.id.contentView);
        // onCreateContent runs before ButterKnife.bind, so bound fields are still null inside it,
        // while views it inflates into the frame are found by the bind below.
        onCreateContent(contentView);
        // This reads the field at construction time, where it is always true. Builder.apply
        // changes the field later and calls setCanceledOnTouchOutside again.
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        ButterKnife.bind(this);

    }

    /**
     * 按钮点击：按需关闭，再以按钮下标回调
     */
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismissing comes before the callback, so the listener sees the dialog already
            // closed.
            if (autoDismiss) {
                dismiss();
            }
            if (listener != null) {
                // The tag is the Integer index set in addButtons; a view without such a tag would
                // fail this cast.
                int index = (Integer) v.getTag();
                listener.onClick(index);
            }
        }
    };

    public abstract Button createButton();

    protected abstract void onCreateContent(FrameLayout dialogContent);

    private void addButtons() {
        // Clearing first means a second call replaces the buttons instead of appending to them.
        dialogBtnBar.removeAllViews();
        int length = buttonTexts.length;

        buttons = new Button[length];
        for (int i = 0; i < length; i++) {
            Button btn = createButton();
            btn.setText(buttonTexts[i]);

            // One color applies to every button; with several, button i takes color i and buttons
            // past the end keep their default, e.g. colors {a, b} with three texts leaves the
            // third unchanged.
            if (buttonColors != null && buttonColors.length > 0) {
                if (buttonColors.length == 1) {
                    btn.setTextColor(getContext().getResources().getColor(
                            buttonColors[0]));
                } else {
                    if (i < buttonColors.length) {
                        btn.setTextColor(getContext().getResources().getColor(
                                buttonColors[i]));
                    }
                }
            }
            btn.setTag(i);
            btn.setOnClickListener(clickListener);
            dialogBtnBar.addView(btn);
            buttons[i] = btn;
        }
    }

    /**
     * Buttons are rebuilt here, so setButtonColors must be called before this to affect them.
     */
    public BaseDialog setButtonTexts(String[] buttonTexts) {
        this.buttonTexts = buttonTexts;
        addButtons();
        return this;
    }

    public BaseDialog setButtonColors(int[] buttonColors) {
        this.buttonColors = buttonColors;
        return this;
    }

    public abstract static class Builder<D extends BaseDialog> {

        protected Context context;
        protected boolean autoDismiss = true;
        protected boolean cancelOnTouchOutside = true;

        protected int[] buttonColors;
        protected String[] buttonTexts;
        protected int[] buttonTextIds;
        protected OnDialogClickListener listener;

        protected void apply(D dialog) {
            // Colors are set before texts because setButtonTexts builds the buttons and reads the
            // colors at that moment.
            dialog.setButtonColors(buttonColors);
            dialog.setButtonTexts(buttonTexts);
            dialog.listener = listener;
            dialog.autoDismiss = autoDismiss;
            dialog.cancelOnTouchOutside = cancelOnTouchOutside;
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        }

        /**
         * create uses this context for the dialog and prepare resolves text ids through it, so it
         * must be set before create.
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setButtonColors(int... colors) {
            this.buttonColors = colors;
            return this;
        }

        public Builder setButtonTextIds(int... textIds) {
            this.buttonTextIds = textIds;
            return this;
        }

        public Builder setButtonTexts(String... texts) {
            this.buttonTexts = texts;
            return this;
        }


        public Builder setListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public abstract D create();

        /** Same as create. */
        public D build() {
            return create();
        }

        /**
         * 补全默认的监听和按钮文字
         */
        protected void prepare() {
            // With no listener, a default one is installed and, if neither texts nor ids were
            // given, a single cancel text; with a listener but nothing set, cancel and sure. Ids
            // are resolved only when no texts were given, so texts win when both are set. Example:
            // nothing set gives one text from R.string.cancel, a listener alone gives two.
            if (listener == null) {
                listener = new DefaultDialogClickListener();

                if (buttonTexts == null && buttonTextIds == null) {
                    buttonTextIds = new int[] { R.string.cancel };
                }
            }
            if (buttonTexts == null && buttonTextIds == null) {
                buttonTextIds = new int[] { R.string.cancel, R.string.sure };
            }
            if (buttonTexts == null) {
                buttonTexts = new String[buttonTextIds.length];
                for (int i = 0; i < buttonTextIds.length; i++) {
                    buttonTexts[i] = context.getResources().getString(
                            buttonTextIds[i]);
                }
            }

        }
    }

    /** Two-button answer: the first button cancels, any other confirms. */
    public abstract static class ClickListener implements OnDialogClickListener {

        @Override
        public final void onClick(int which) {
            if (which == 0) {
                onCancelClick();
            } else {
                onConfirmClick();
            }
        }

        public abstract void onCancelClick();

        public abstract void onConfirmClick();
    }

    /**
     * Same index split as ClickListener but with empty defaults, so a subclass overrides only the
     * side it needs; the plain instance installed by prepare ignores every click.
     */
    public static class DefaultDialogClickListener implements
            OnDialogClickListener {

        @Override
        public final void onClick(int which) {
            if (which == 0) {
                onFirstButton();
            } else {
                onSecondButton();
            }
        }

        public void onFirstButton() {
        }

        public void onSecondButton() {
        }
    }

    public void hideKeyboard() {
        // The window token comes from the focused view; with no focus the request is skipped.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    public void showKeyboard(final EditText edt) {
        if (edt == null) {
            return;
        }
        // Posting defers the request until the current work on the UI thread has finished;
        // afterwards the keyboard is requested and the cursor placed after the last character.
        edt.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edt, InputMethodManager.SHOW_FORCED);
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_IMPLICIT_ONLY);
                edt.setSelection(edt.length());
            }
        });
    }

}
