/*
 * Draws and drives a slider whose only state is progressFloat. setProgress clamps and stores it,
 * onDraw maps it to an x position on a track inset by the thumb radius, and onTouchEvent maps a
 * finger's x back to a value through the inverse of that mapping before calling the listener.
 * progress is the rounded view of the same float, so listeners get both.
 */
package com.torravel.foreign.wrist.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A horizontal slider over 0..100: a track in the background colour, the part up to the thumb and
 * the thumb in the theme colour. Dragging reports each new value; lifting the finger reports the
 * final one.
 */
class BubbleSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * On down and move only onProgressChanged is called; on up or cancel all three are called in
     * this order, each with the same values.
     */
    interface OnProgressChangedListener {
        fun onProgressChanged(progress: Int, progressFloat: Float)

        fun onProgressActionUp(progress: Int, progressFloat: Float)

        fun onProgressFinally(progress: Int, progressFloat: Float)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bgColor = Color.LTGRAY
    private var themeColor = Color.BLUE
    private var listener: OnProgressChangedListener? = null

    var progressFloat: Float = 0f
        private set

    /**
     * Math.round on a Float rounds half up, so 49.5 reports 50.
     */
    val progress: Int get() = Math.round(progressFloat)

    fun setBgColor(color: Int) {
        bgColor = color
        invalidate()
    }

    fun setThemeColor(color: Int) {
        themeColor = color
        invalidate()
    }

    fun setProgress(progress: Float) {
        // A drag past either end still reports 0 or 100.
        progressFloat = progress.coerceIn(0f, 100f)
        invalidate()
    }

    fun setOnProgressChangedListener(listener: OnProgressChangedListener?) {
        this.listener = listener
    }

    /** Takes the settings a SeekBarConfig collected. */
    fun applyConfig(config: SeekBarConfig) {
        setThemeColor(config.themeColor)
        // A track colour of 0 keeps the current background colour.
        if (config.trackColor != 0) setBgColor(config.trackColor)
    }

    /**
     * The thumb radius is a quarter of the height. The track ends are inset by it so the whole
     * thumb stays inside the view.
     */
    private val radius get() = height / 4f

    override fun onDraw(canvas: Canvas) {
        val left = radius
        val right = width - radius
        val cy = height / 2f
        // Example: width 200 and height 40 give radius 10, left 10 and right 190, so progress 50
        // puts the thumb at 10 + 180 * 0.5 = 100.
        val x = left + (right - left) * progressFloat / 100f
        paint.strokeWidth = radius / 2
        paint.color = bgColor
        canvas.drawLine(left, cy, right, cy, paint)
        paint.color = themeColor
        canvas.drawLine(left, cy, x, cy, paint)
        canvas.drawCircle(x, cy, radius, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled view, or one too narrow to have any track, does not consume the touch.
        if (!isEnabled || width <= 2 * radius) return false
        // Inverse of the draw mapping: with width 200 and radius 10, x 100 gives 90 * 100 / 180 =
        // 50.
        val value = (event.x - radius) * 100f / (width - 2 * radius)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                setProgress(value)
                listener?.onProgressChanged(progress, progressFloat)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                setProgress(value)
                listener?.onProgressChanged(progress, progressFloat)
                listener?.onProgressActionUp(progress, progressFloat)
                listener?.onProgressFinally(progress, progressFloat)
            }
        }
        // Other actions are consumed but ignored.
        return true
    }
}
