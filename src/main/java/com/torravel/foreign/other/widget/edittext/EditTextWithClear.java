/*
 * Puts the clear icon in the end compound-drawable slot whenever focus or text changes, and keeps
 * the other three slots as they were. A touch that lifts inside the icon's width at the end edge
 * empties the text and is not passed on to the EditText. In right-to-left layouts that edge is on
 * the left.
 */
package com.torravel.foreign.other.widget.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText that shows a clear icon at its end while it has focus and text; tapping the icon
 * empties the field.
 */
public class EditTextWithClear extends EditText {

    private Drawable clearIcon;

    public EditTextWithClear(Context context) {
        this(context, null);
    }

    public EditTextWithClear(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithClear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The platform close icon, sized to a square 1.2 times the text size, e.g. 48 px text
        // gives 57 px; if the drawable is missing no icon ever shows, because updateClearIcon then
        // always sets null.
        clearIcon = getContext().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            int size = (int) (getTextSize() * 1.2f);
            clearIcon.setBounds(0, 0, size, size);
        }
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Relative drawables make the icon follow the layout direction; index 2 is the end slot.
        Drawable end = hasFocus() && length() > 0 ? clearIcon : null;
        setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // Only ACTION_UP is checked, so down and move events still reach the EditText.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            // The hit area is the icon's width measured in from the padding edge, at any height;
            // e.g. width 500, end padding 20, icon 57 in LTR: a lift at x of 423 or more clears
            // the text.
            boolean onIcon = rtl
                    ? x <= getPaddingStart() + end.getBounds().width()
                    : x >= getWidth() - getPaddingEnd() - end.getBounds().width();
            if (onIcon) {
                // Clearing triggers afterTextChanged, which removes the icon because the length is
                // now 0.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
