/*
 * Shows its text with a horizontally squeezed non-breaking space between every pair of characters,
 * so the gap between letters follows the spacing value. Both setText and setSpacing store their
 * input and rebuild the spanned string through applySpacing, which hands the result to the parent
 * TextView. getText returns the text as given, without the inserted spaces.
 */
package com.torravel.foreign.measure.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义TextView，单独给字间距设置，setText设置解决
 */
public class CustomWordSpaceTextView extends AppCompatTextView {

    /**
     * Width factor of each gap is (spacing + 1) / 10, so the default 0 gives a space at one tenth
     * of its normal width.
     */
    private float spacing=SpacingDefaults.DEFAULT_SPACING;//text字间距

    private CharSequence text;

    public class SpacingDefaults {

        public static final float DEFAULT_SPACING = 0f;
    }

    private void applySpacing() {
        if (text == null){
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(text.charAt(i));
            if (i + 1 < text.length()) {
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        // The inserted spaces sit at every odd index, so stepping by two from index 1 scales only
        // them.
        if (builder.toString().length() > 1) {
            // set final string
            for (int i = 1; i < builder.toString().length(); i += 2) {
                // set scale
                finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(finalText, BufferType.SPANNABLE);
    }

    public CustomWordSpaceTextView(Context context) {
        super(context);
    }

    public CustomWordSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWordSpaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public float getSpacing() {
        return this.spacing;
    }

    /**
     * Sets the spacing between letters
     *
     * @param spacing
     * 		the spacing between letters
     */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Keeps the raw text so getText returns it and setSpacing can rebuild from it.
        this.text=text;
        applySpacing();
    }

    @Override
    public CharSequence getText() {
        return text;
    }
}
