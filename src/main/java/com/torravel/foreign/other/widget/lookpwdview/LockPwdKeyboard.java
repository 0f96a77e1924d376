/*
 * Provides a numeric keypad of ten digit keys and a back key, all inflated from a layout. Every
 * key click is routed to one KeyListener: the back key calls onBackClick, and a digit key calls
 * onKeyClick with the text shown on that key. The listener must be set before the first click.
 */
package com.torravel.foreign.other.widget.lookpwdview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enerplex.plus.R;

public class LockPwdKeyboard extends LinearLayout implements View.OnClickListener {

    private TextView backKey;
    private TextView[] keys;
    private int textColor;

    public LockPwdKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.system_device_lock_pwd_keyboard, this, true);
        initViews();
    }

    private void initViews() {
        // Each slot index matches the digit in its view id, so keys[7] is the view with id key_7.
        keys = new TextView[10];
        keys[0] = (TextView) super.findViewById(R.id.key_0);
        keys[1] = (TextView) super.findViewById(R.id.key_1);
        keys[2] = (TextView) super.findViewById(R.id.key_2);
        keys[3] = (TextView) super.findViewById(R.id.key_3);
        keys[4] = (TextView) super.findViewById(R.id.key_4);
        keys[5] = (TextView) super.findViewById(R.id.key_5);
        keys[6] = (TextView) super.findViewById(R.id.key_6);
        keys[7] = (TextView) super.findViewById(R.id.key_7);
        keys[8] = (TextView) super.findViewById(R.id.key_8);
        keys[9] = (TextView) super.findViewById(R.id.key_9);
        for (int i = 0; i < keys.length; i++) {
            keys[i].setOnClickListener(this);
        }
        backKey = (TextView) super.findViewById(R.id.key_back);
        backKey.setOnClickListener(this);
    }

    /**
     * Applies one color to the back key and all ten digit keys.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        backKey.setTextColor(textColor);
        for (int i = 0; i < keys.length; i++) {
            keys[i].setTextColor(textColor);
        }
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than the back key is taken to be a digit key, so the text passed
        // is whatever that key's label shows.
        if (v == backKey) {
            keyListener.onBackClick();
        } else {
            TextView key = (TextView) v;
            keyListener.onKeyClick(key.getText().toString());
        }

    }

    private KeyListener keyListener;

    public void setKeyListener(KeyListener listener) {
        this.keyListener = listener;
    }

    public interface KeyListener {

        void onKeyClick(String key);

        void onBackClick();
    }
}
