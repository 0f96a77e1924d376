/*
 * Draws a four-slot PIN indicator: four background circles, with a filled dot in each slot already
 * entered. Digits go in through add and come out through deleteLast, toString and clearPassword;
 * each change triggers a redraw.
 */
package com.torravel.foreign.other.widget.lookpwdview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.enerplex.plus.R;

public class LockPwdTextView extends View {

    private StringBuffer password;
    private Paint dotPaint;
    private Paint circlePaint;
    private int dotColor;

    public LockPwdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The buffer holds at most four characters, one per drawn slot.
        password = new StringBuffer(4);
        dotPaint = new Paint();


        circlePaint = new Paint();
        circlePaint.setColor(context.getResources().getColor(R.color.color_gray_f4f4f4));

    }

    public void deleteLast() {
        if (password.length() == 0) {
            return;
        }
        password.deleteCharAt(password.length() - 1);
        invalidate();
    }

    public int add(String number) {
        // Input beyond four characters is ignored, but the length is still returned, so callers
        // see 4 again.
        if (password.length() < 4) {
            password.append(number);
            invalidate();
        }
        return password.length();
    }

    public void setDotColor(int dotColor) {
        this.dotColor = dotColor;
        dotPaint.setColor(dotColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Example with a width of 660: r is 20, so dots sit at y 60; background circles get radius
        // 660/22 + 25 = 55, with centers at x 132, 264, 396 and 528.
        int r = getWidth() / 3 / 11;
        int r_c = getWidth() / 22;

        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(getWidth() * (i + 1) / 5, r * 3, r_c + 25, circlePaint);
        }

        for (int i = 0; i < password.length(); i++) {
            canvas.drawCircle(getWidth() * (i + 1) / 5, r * 3, r, dotPaint);
        }

        super.onDraw(canvas);
    }

    public void clearPassword(Runnable callback) {
        // The Handler is bound to the calling thread's looper, and the clear, redraw and callback
        // run 300 ms later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                password = new StringBuffer(4);
                invalidate();
                callback.run();
            }
        }, 300);

    }

    @Override
    public String toString() {
        return password.toString();
    }
}
