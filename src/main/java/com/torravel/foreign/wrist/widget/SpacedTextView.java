/*
 * Shows text with adjustable gaps between characters. Each character except the last is followed
 * by a non-breaking space, and each such space is scaled horizontally by a ScaleXSpan. The
 * caller's unspaced text is kept and returned by getText. Both setText and setSpacing rebuild the
 * displayed text.
 */
package com.torravel.foreign.wrist.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SpacedTextView extends AppCompatTextView {
    /**
     * Each gap is scaled by (spacing + 1) / 10, so the default 0 gives a tenth of a space's width
     * and 9 gives its full width.
     */
    private float spacing = Defaults.DEFAULT_SPACING;

    private CharSequence text;

    public SpacedTextView(Context context) {
        super(context);
    }

    public SpacedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpacedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Keeps the caller's text and ignores type, because applySpacing always passes a SPANNABLE
        // buffer to super.setText.
        this.text = text;
        applySpacing();
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    private void applySpacing() {
        // With no text yet there is nothing to display; a later setText applies the current
        // spacing.
        if (text == null) {
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            stringBuilder.append(text.charAt(i));
            if (i + 1 < text.length()) {
                stringBuilder.append("\u00a0"); // non-breaking space between characters
            }
        }

        SpannableString finalText = new SpannableString(stringBuilder.toString());
        if (stringBuilder.toString().length() > 1) {
            // Inserted spaces sit at odd indices: "abc" becomes a, space, b, space, c (length 5),
            // with spans at 1 and 3.
            for (int i = 1; i < stringBuilder.toString().length(); i += 2) {
                // scale each inserted space by the spacing
                finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(finalText, BufferType.SPANNABLE);
    }

    public class Defaults {
        public static final float DEFAULT_SPACING = 0f;
    }
}
