/*
 * Combines the PIN indicator, the keypad and three labels into a lock screen. Key presses fill the
 * indicator. At four digits, the password is reported to LockPwdListener, and input is blocked
 * until the indicator clears itself 300 ms later. The back key removes the last digit. The
 * listener decides whether a forget link replaces the bottom label.
 */
package com.torravel.foreign.other.widget.lookpwdview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.enerplex.plus.R;

public class LockPwdView extends LinearLayout implements LockPwdKeyboard.KeyListener, View.OnClickListener {

    @BindView(R.id.lockPwdText)
    LockPwdTextView text;
    @BindView(R.id.keyboard)
    LockPwdKeyboard keybooard;
    @BindView(R.id.topTextView)
    TextView topTextView;
    @BindView(R.id.bottomTextView)
    TextView bottomText;
    @BindView(R.id.forgetTextView)
    TextView forgetText;

    private int textColor;
    /**
     * False from the moment four digits are reported until the delayed clear completes, so taps in
     * between are dropped.
     */
    private boolean inputEnabled = true;
    private LockPwdListener listener;

    public LockPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view, and the annotated fields are filled by the
        // generated binding.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.system_device_lock_pwd, this, true));
        keybooard.setKeyListener(this);
    }


    @Override
    public void onKeyClick(String key) {
        if (!inputEnabled) {
            return;
        }
        int length = text.add(key);
        // The password is reported before input is disabled and cleared, so the listener receives
        // all four digits.
        if (length == 4) {
            listener.onPasswordEntered(text.toString());
            inputEnabled = false;
            text.clearPassword(new Runnable() {
                @Override
                public void run() {
                    inputEnabled = true;
                }
            });
        }
    }

    public void updateThemeColor(int textColor) {
        this.textColor = textColor;
        keybooard.setTextColor(textColor);
        text.setDotColor(textColor);
        forgetText.setTextColor(textColor);
        bottomText.setTextColor(textColor);
    }

    @Override
    public void onClick(View v) {
        if (v == forgetText) {
            listener.onForgetClick();
        }
    }

    public void setLockPwdListener(LockPwdListener listener) {
        this.listener = listener;
        // Only when forgetting is enabled is the bottom label hidden and the forget link shown and
        // made clickable.
        if (listener.isForgetEnabled()) {
            bottomText.setVisibility(GONE);
            forgetText.setVisibility(VISIBLE);
            forgetText.setOnClickListener(this);
        }
    }

    @Override
    public void onBackClick() {
        text.deleteLast();
    }

    public void setBottomText(String text) {
        bottomText.setText(text);
    }

    public void setTopText(String text) {
        topTextView.setText(text);
    }

    public interface LockPwdListener {

        void onPasswordEntered(String password);

        boolean isForgetEnabled();

        void onForgetClick();

    }
}
