/*
 * Draws a vertical column of labels, each given an equal slice of the view's height, and turns
 * touches into selections. Touch down and move convert the y position into a slice index,
 * highlight that label and report it to the listener. Touch up clears the highlight and reports
 * release. The slice height is computed only when the view's size changes, from the label count at
 * that moment.
 */
package com.torravel.foreign.other.widget.slidebar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.enerplex.plus.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SideBar extends View {

    /**
     * Public and mutable; addLetter and removeLetter redraw, but the slice height keeps its old
     * value until the next size change.
     */
    public final ArrayList<String> letters = new ArrayList<>();
    private int itemHeight;
    /**
     * 当前选中的字母的index
     */
    private int selectedIndex = -1;
    private int letterColor;
    private int selectedColor;

    private int letterSize;
    private int width;
    /**
     * 文字的高度
     */
    private float textHeight;
    private Paint paint;
    private OnLetterChangeListener onLetterChangeListener;

    public SideBar(Context context) {
        this(context, null);
    }

    /**
     * The index must lie between 0 and the list size, or ArrayList throws
     * IndexOutOfBoundsException.
     */
    public void addLetter(String letter, int index) {
        letters.add(index, letter);
        invalidate();
    }

    public String getLetter(int index) {
        // Out-of-range indexes return an empty string instead of throwing.
        if (index < 0 || index >= letters.size()) {
            return "";
        }
        return letters.get(index);
    }

    public void removeLetter(String letter) {
        letters.remove(letter);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(letterSize);
        for (int i = 0; i < letters.size(); i++) {
            String letter = letters.get(i);
            float letterWidth = paint.measureText(letter);
            float x = (this.width - letterWidth) * 0.5f;
            // The baseline sits halfway down its slice plus half the text height: with itemHeight
            // 40 and textHeight 28, row 0 draws at 34 and row 2 at 114.
            float y = (this.itemHeight + this.textHeight) * 0.5f + this.itemHeight * i;
            if (i == selectedIndex) {
                paint.setColor(selectedColor);
            } else {
                paint.setColor(letterColor);
            }
            canvas.drawText(letter, x, y, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = getMeasuredWidth();
        // Integer division: 550 pixels over 27 labels gives 20-pixel slices, leaving 10 pixels
        // below the last label.
        this.itemHeight = getMeasuredHeight() / letters.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // The cast truncates y before the integer division; with 20-pixel slices, y 65
                // gives index 3. An index outside the list is still stored and redrawn but reports
                // nothing, so no label is highlighted.
                selectedIndex = (int) event.getY() / itemHeight;
                if (selectedIndex >= 0 && selectedIndex <= letters.size() - 1) {
                    if (this.onLetterChangeListener != null) {
                        onLetterChangeListener.onLetterChanged(letters.get(selectedIndex));
                    }
                }
                invalidate();
            }
            break;
            case MotionEvent.ACTION_DOWN: {
                selectedIndex = (int) event.getY() / itemHeight;
                if (selectedIndex >= 0 && selectedIndex <= letters.size() - 1) {
                    if (this.onLetterChangeListener != null) {
                        onLetterChangeListener.onLetterChanged(letters.get(selectedIndex));
                    }
                }
                invalidate();
            }
            break;
            case MotionEvent.ACTION_UP: {
                // Release resets the selection to -1 so no label stays highlighted.
                selectedIndex = -1;
                invalidate();
                if (this.onLetterChangeListener != null) {
                    onLetterChangeListener.onLetterReleased();
                }
            }
            break;
        }
        // Returning true consumes every event, so the view keeps receiving the move and up events
        // of a gesture it started.
        return true;
    }

    /**
     * 设置字体大小
     *
     * @param textSize 字体大小
     */
    public void setLetterSize(int textSize) {
        if (this.letterSize == textSize) {
            return;
        }
        this.letterSize = textSize;
        invalidate();
    }


    public SideBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position within the SideBar styleable and fall back to black,
        // cyan and 24 pixels.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SideBar, defStyleAttr, 0);
        letterColor = ta.getColor(0, Color.BLACK);
        selectedColor = ta.getColor(2, Color.CYAN);
        letterSize = ta.getDimensionPixelSize(1, 24);
        ta.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Measured at the paint's default text size, before onDraw applies letterSize.
        textHeight = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        // Starts with 27 labels: an escaped first entry followed by A through Z.
        letters.addAll(Arrays.asList(new String[]{"\ud83d\udd0d", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
                "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"}));
    }

    public OnLetterChangeListener getOnLetterChangeListener() {
        return onLetterChangeListener;
    }

    public void setLetterColor(int letterColor) {
        // There is no invalidate here, so the new color shows at the next redraw.
        this.letterColor = letterColor;
    }

    /**
     * 设置字母切换监听器
     */
    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.onLetterChangeListener = listener;
    }

    public interface OnLetterChangeListener {
        void onLetterChanged(String letter);

        void onLetterReleased();
    }
}
