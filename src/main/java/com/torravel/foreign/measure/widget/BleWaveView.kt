/*
 * An endless two-second linear animator moves `phase` from 0 to 1 and redraws on each frame.
 * `onDraw` turns the phase into three rings, each a third of a cycle apart, that grow and fade.
 * `addDevice` adds to `devices` and to the vertical list pinned at the bottom, one text row per
 * MAC. Clearing `devices` also empties that list.
 */
package com.torravel.foreign.measure.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.torravel.foreign.system.model.ble.ScanDevice

/**
 * Expanding rings in the theme colour while a scan runs, with the devices found listed at the
 * bottom; tapping one hands it to the click listener.
 */
class BleWaveView(context: Context, private val color: Int) : FrameLayout(context) {

    /**
     * `clear` is overridden so that clearing the list also removes the rows.
     */
    val devices: MutableList<ScanDevice> = object : ArrayList<ScanDevice>() {
        override fun clear() {
            super.clear()
            deviceList.removeAllViews()
        }
    }

    private var clickListener: ((ScanDevice) -> Unit)? = null
    private var phase = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // A 3 dp stroke.
        strokeWidth = 3 * resources.displayMetrics.density
    }
    private val deviceList = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 2000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            phase = it.animatedValue as Float
            invalidate()
        }
    }

    init {
        // `FrameLayout` skips `onDraw` unless this flag is cleared.
        setWillNotDraw(false)
        addView(deviceList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    fun setClickListener(listener: (ScanDevice) -> Unit) {
        clickListener = listener
    }

    fun startWave() {
        // Calling this again while the animator runs does not restart it.
        if (!animator.isStarted) animator.start()
    }

    /**
     * After cancel the animator is no longer started, so `onDraw` draws no rings.
     */
    fun stopWave() {
        animator.cancel()
        phase = 0f
        invalidate()
    }

    fun addDevice(device: ScanDevice) {
        // A MAC already listed is ignored, so the first entry for it stays.
        if (devices.any { it.mac == device.mac }) return
        devices.add(device)
        val pad = (12 * resources.displayMetrics.density).toInt()
        deviceList.addView(TextView(context).apply {
            // Shows the MAC when the device has no name.
            text = device.name ?: device.mac
            textSize = 16f
            setTextColor(color)
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            // The listener is read at tap time, so one set after the row was added still gets the
            // tap.
            setOnClickListener { clickListener?.invoke(device) }
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!animator.isStarted) return
        val cx = width / 2f
        // The rings are centred horizontally and a third of the way down, above the device list.
        val cy = height / 3f
        val maxRadius = Math.min(width, height) / 2f
        for (i in 0 until 3) {
            // Example with `phase` at 0.5: the rings sit at 0.5, 0.833 and 0.167 of `maxRadius`.
            // The one at 0.5 has alpha `(1 - 0.5) * 255 = 127`, so larger rings are fainter.
            val p = (phase + i / 3f) % 1f
            paint.color = color
            paint.alpha = ((1 - p) * 255).toInt()
            canvas.drawCircle(cx, cy, maxRadius * p, paint)
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling on detach stops the updates that call `invalidate` on a view no longer shown.
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
