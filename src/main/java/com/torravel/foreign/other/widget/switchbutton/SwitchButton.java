/*
 * A fixed-size toggle switch drawn directly on the canvas, which the user can tap or drag. init
 * computes the geometry once. onTouch and setChecked move thumbX, and onDraw renders everything
 * from thumbX, so that field is the state shared between input and drawing. On release the new
 * state is settled, and any listener is told about it through notifyListener.
 */
package com.torravel.foreign.other.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 自定义开关按钮
 */

public class SwitchButton extends View implements View.OnTouchListener {

    private Paint paint;
    private RectF rect;

    /**
     * Sizes in pixels from init. At a density where 1dp is 1px: width 50, height 25, padding 1,
     * radius 11.5, minX 12.5, maxX 37.5 and centerY 12.5.
     */
    private float width, height;       //宽度，高度
    private float radius, padding;   //内侧 小圆的半径，边距
    private float minX, maxX;          //内侧 小圆滑动的横坐标左限制，右限制；
    private float centerY;             //内侧 小圆的Y坐标
    private float thumbX;              //内侧 小圆的X坐标
    private int themeColor;         //主题颜色
    private long touchDownTime;

    private OnCheckChangeListener changeListener;
    private boolean touchDisable;
    private boolean checked = false;  //该button是否选中
    /**
     * A value above zero routes callbacks to onTargetCheckChanged with this id. The default of -1,
     * or 0, uses onCheckChanged.
     */
    private int targetId = -1;   //解除changelistener的耦合，通过targetid来判断改变的是哪个button。

    /**
     * Snaps the thumb to the end that matches the state. No listener is called, so programmatic
     * changes stay silent.
     */
    public void setChecked(boolean checked) {

        if (!checked) {
            thumbX = minX;
        } else {
            thumbX = maxX;
        }
        this.checked = checked;
        invalidate();
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        invalidate();
    }

    public OnCheckChangeListener getChangeListener() {
        return changeListener;
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setOnTouchListener(this);
        // Runs after init because it needs minX and maxX. A new switch therefore starts checked,
        // not at the field's false default.
        setChecked(true);
    }

    /**
     * 反转选中状态
     */
    private void toggle() {
        // The listener is called before the state flips, so during the callback getChecked still
        // returns the old value.
        notifyListener(!checked);
        setChecked(!checked);
    }

    /**
     * 初始化参数
     */
    private void init() {
        padding = display.DisplayUtils.dpToPx(1.0F);
        width = display.DisplayUtils.dpToPx(50.0F);
        height = display.DisplayUtils.dpToPx(25.0F);
        rect = new RectF(padding, padding, width - padding, height - padding);
        radius = height / 2f - padding;
        minX = padding + radius;
        // With the numbers above, the thumb centre travels from 12.5 to 37.5. The circle then
        // stays inside the track's padding at both ends.
        maxX = width - padding - radius;
        centerY = height / 2f;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(display.DisplayUtils.dpToPx(2.0F));
    }

    private void notifyListener(boolean c) {
        if (changeListener != null) {
            if (targetId > 0) {
                changeListener.onTargetCheckChanged(targetId, c);
            } else {
                changeListener.onCheckChanged(c);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(0xffcccccc);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // The coloured fill only appears once the thumb leaves the left end. It stretches from the
        // left edge to the thumb's right side. At maxX 37.5 its right edge is 37.5 - 1 + 11.5 =
        // 48, which equals the track's width minus padding.
        if (thumbX > minX) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(themeColor);
            RectF rect1 = new RectF(padding, padding, thumbX - padding + radius, height - padding);
            canvas.drawRoundRect(rect1, radius, radius, paint);
        }

        // The outline is drawn first, then a white disc one padding smaller, leaving a thin grey
        // ring around the thumb.
        paint.setColor(0xffcccccc);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(thumbX, centerY, radius, paint);

        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(thumbX, centerY, radius - padding, paint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (touchDisable) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                // Snaps the thumb back to the end of the unchanged state.
                setChecked(checked);
                break;

            case MotionEvent.ACTION_UP:
                // 按下时间太短 算点击
                if (System.currentTimeMillis() - touchDownTime < 100) {
                    toggle();
                } else {
                    // A slower release picks the side by the thumb's position against half the
                    // width (25 in the example). The listener fires only when the state actually
                    // changes.
                    if (thumbX < width / 2f) {
                        if (checked) {
                            notifyListener(false);
                        }
                        setChecked(false);

                    } else {
                        if (!checked) {
                            notifyListener(true);
                        }
                        setChecked(true);
                    }
                }
                break;

            case MotionEvent.ACTION_DOWN:
                // The thumb jumps to the raw touch point. It is only clamped to minX..maxX on
                // later moves.
                thumbX = event.getX();
                touchDownTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_MOVE:
                thumbX = event.getX();
                if (thumbX < minX) {
                    thumbX = minX;
                } else if (thumbX > maxX) {
                    thumbX = maxX;
                }
                invalidate();
                // Every handled case returns true, which consumes the gesture so the view keeps
                // receiving move and up events.
                return true;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs, so the view is always the fixed size from init.
        this.setMeasuredDimension((int) width, (int) height);
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(boolean isChecked);

        void onTargetCheckChanged(int viewId, boolean isChecked);
    }

    /** The same listener under the name most callers use. */
    public interface ChangeListener extends OnCheckChangeListener {
    }

    public boolean getChecked() {
        return checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChangeListener(OnCheckChangeListener listener) {
        changeListener = listener;
    }

    public Boolean getCheckStatus() {
        return checked;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setTouchDisable(boolean touchDisable) {
        this.touchDisable = touchDisable;
    }

    public boolean getTouchDiable() {
        return this.touchDisable;
    }

}
