/*
 * Animates circles that spread from the view's center and fade out. While running, spawnTask
 * re-posts itself every speed ms and adds a Ripple stamped with its creation time. onDraw computes
 * each ripple's radius and alpha from elapsed time, drops ripples older than duration, and
 * schedules another frame 10ms later while any remain. Radius, duration and interpolator are read
 * at draw time, so changing them also affects ripples already on screen.
 */
package com.torravel.foreign.measure.widget.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RippleView extends View {

    private Paint paint;

    private float initialRadius;
    private float maxRadius;
    private boolean maxRadiusSet;

    private long duration = 2000;
    private int speed = 500;
    private float maxRadiusRate = 0.85f;

    private long lastSpawnTime;
    private boolean running;

    private List<Ripple> ripples = new ArrayList<RippleView.Ripple>();

    private Runnable spawnTask = new Runnable() {

        @Override
        public void run() {
            // After stop(), the pending post still runs once but neither spawns nor re-posts,
            // which ends the chain.
            if (running) {
                spawnRipple();
                postDelayed(spawnTask, speed);
            }
        }
    };

    private Interpolator interpolator = new LinearInterpolator();

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public RippleView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<Ripple> iterator = ripples.iterator();
        while (iterator.hasNext()) {
            Ripple ripple = iterator.next();
            float radius = ripple.getRadius();
            // A ripple is drawn only while it is younger than duration, and it is removed on the
            // first draw after that.
            if ((System.currentTimeMillis() - ripple.startTime) < duration) {
                paint.setAlpha(ripple.getAlpha());
                canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, radius, paint);
            } else {
                iterator.remove();
            }
        }
        if (ripples.size() > 0) {
            // With an empty list, redrawing stops until spawnRipple invalidates again.
            postInvalidateDelayed(10);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusSet) {
            // Uses the smaller side unless setMaxRadius was called; a 200x300 view at rate 0.85
            // gets radius 85.
            maxRadius = (Math.min(w, h) * maxRadiusRate) / 2;
        }
    }

    /**
     * 开始展示动画
     */
    public void start() {
        if (!running) {
            running = true;
            // The first spawn runs immediately on the calling thread; later ones come from
            // postDelayed.
            spawnTask.run();
        }
    }

    /**
     * 停止动画
     */
    public void stop() {
        // Only stops new spawns; existing ripples keep expanding until they expire.
        running = false;
    }

    /**
     * 重置
     */
    public void reset() {
        running = false;
        ripples.clear();
        invalidate();
    }

    /**
     * 生成 Ripple 波纹对象，该对象保存了每个 Ripple 所产生的时间信息
     */
    private void spawnRipple() {
        long now = System.currentTimeMillis();
        // Keeps ripples at least speed ms apart even when more than one posted spawnTask is
        // pending, as after stop() and then start() before the old post fires.
        if (now - lastSpawnTime < speed) {
            return;
        }
        Ripple ripple = new Ripple();
        ripples.add(ripple);
        invalidate();
        lastSpawnTime = now;
    }

    /**
     * 设置绘制颜色
     */
    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * 设置波纹风格，有描边和填充两种风格
     */
    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    /**
     * 设置Ripple扩散时间
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 设置Ripple的初始半径
     */
    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    /**
     * 设置Ripple的最大半径
     */
    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        this.maxRadiusSet = true;
    }

    /**
     * 设置View的最大半径相对于View的大小的比率
     */
    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    /**
     * 设置Ripple产生的时间间隔
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * 设置插值器，传入 null 时使用线性插值
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    /**
     * 表示一个正在扩散的波纹
     */
    private class Ripple {

        /**
         * 记录每一条波纹生成的时间
         */
        private long startTime = System.currentTimeMillis();

        /**
         * alpha is calculated whenever ripple is drawn over canvas。In "onDraw"
         */
        int getAlpha() {
            //计算出 0~1 之间的 一个 progress offset 为了给线性插值接口返回对应的 progress offset
            float normalizedTime = (getRadius() - initialRadius) / (maxRadius - initialRadius);
            // Fades by radius progress passed through the interpolator again. With the linear
            // default, radius 25 on a 0..100 span gives 255 - 63.75, which is 191.
            return (int) (255 - interpolator.getInterpolation(normalizedTime) * 255);
        }

        /**
         *
         * radius is calculated whenever ripple is drawn over canvas。In "onDraw"
         */
        float getRadius() {
            /**
             * “当前时间-波纹生成时间”得到的是一条波纹从生成到当前总共使用的时间
             *
             * 用当前使用时间除以扩散时间 就能计算出 0~1之间的 progress offset 为了给插值接口返回对应的 progress offset
             */
            long duringT = System.currentTimeMillis() - startTime;
            // Elapsed time over duration: 500 of 2000 ms gives 0.25, and the linear interpolator
            // turns that into a quarter of the way from initialRadius to maxRadius.
            float normalizedTime = (float) duringT * 1 / duration;
            return initialRadius + interpolator.getInterpolation(normalizedTime)
                    * (maxRadius - initialRadius);
        }
    }
}
