/*
 * A single-line text view that reacts to a long press either by toggling marquee scrolling or by
 * showing its full text in a popup below itself with an arrow pointing at it. Marquee is driven by
 * faking focus: isFocused and both focus callbacks report isMarqueeEnable instead of the real
 * state, so scrolling follows that flag alone. The isMarqueeEnable setter swaps the ellipsize mode
 * and pushes the new state through onWindowFocusChanged. Setting clickSpecial adds press and
 * release animations on touch.
 */
package com.yolanda.health.qnbaselibrary.ui.tv

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.yolanda.health.qnbaselibrary.R
import pressanim.PressAnimator

/**
 * Describe: 用于长按弹出显示详情对话框
 */
class QNTextView : AppCompatTextView {

    init {
        initView()
    }

    var clickSpecial: Boolean = false
        set(value) {
            // Only stored here; onTouchEvent reads it to decide whether to animate.
            if (field != value) { field = value }
        }

    var truncateAtType: TextUtils.TruncateAt = TextUtils.TruncateAt.MIDDLE
        set(value) {
            // Reapplied only on change, and also used as the fallback ellipsize when marquee is
            // turned off.
            if (field != value) {
                field = value
                setEllipsize(value)
            }
        }

    var isMarqueeEnable:Boolean = false
        set(enable) {
            if (field != enable) {
                field = enable
                if (enable){
                    setEllipsize(TextUtils.TruncateAt.MARQUEE)
                }else{
                    setEllipsize(truncateAtType)
                }
                // The argument is ignored by the override below, which forwards the
                // already-updated isMarqueeEnable to TextView to start or stop scrolling.
                onWindowFocusChanged(enable)
            }
        }

    /**
     * Chooses the branch taken in handleLongClick.
     */
    var longPressType = LongPressType.MARQUEE

    /**
     * 长按回调
     */
    var mOnLongPressListener: LongPressListener? = null

    interface LongPressListener {
        /**
         * The returned Boolean is ignored; handleLongClick consumes the press regardless.
         */
        fun onLongPress():Boolean
    }

    /**
     * 显示类型，默认跑马灯类型
     */
    enum class LongPressType { MARQUEE, PPW }



    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        isClickable = true
        setSingleLine(true)
        setEllipsize(truncateAtType)
        setOnLongClickListener { handleLongClick(it) }
    }

    /**
     * 长按点击事件
     */
    private fun handleLongClick(v: View?): Boolean {
        when(longPressType) {
            // Each long press flips scrolling on or off.
            LongPressType.MARQUEE -> isMarqueeEnable = !isMarqueeEnable
            LongPressType.PPW -> {
                // Marquee is stopped so the text stays ellipsized while the popup shows it in
                // full.
                isMarqueeEnable = false
                showPopup(this, text.toString())
            }
        }
        mOnLongPressListener?.onLongPress()
        // Returning true consumes the long press, so no click is delivered after it.
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 按下与抬起/取消时触发按压效果
        if (clickSpecial) {
            // Move events are not animated; every event still reaches super, so click and
            // long-click handling are unchanged.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> PressAnimator.animatePress(this)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> PressAnimator.animateRelease(this)
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * TextView scrolls a marquee only while it reports focus, so this flag alone decides it.
     */
    override fun isFocused(): Boolean = isMarqueeEnable

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(isMarqueeEnable, direction, previouslyFocusedRect)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(isMarqueeEnable)
    }

    private fun positionArrow(window: PopupWindow, contentView: View, anchorView: View) {
        val arrowTop = contentView.findViewById<View>(R.id.arrow_top)
        val arrowBottom = contentView.findViewById<View>(R.id.arrow_bottom)

        val contentLocation = IntArray(2)
        contentView.getLocationOnScreen(contentLocation)
        val arrowStartLeft = contentLocation[0]

        val anchorLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorLocation)
        // Arrow left margin relative to the popup, centred on the anchor; e.g. anchor x 100, popup
        // x 40, anchor width 200, arrow width 20 gives 100 - 40 + 100 - 10 = 150.
        val arrowMarginLeft = (anchorLocation[0] - arrowStartLeft
                // 横向居中
                + anchorView.width / 2
                - arrowTop.width / 2)

        // The top arrow shows when the popup hangs below the anchor, the bottom one when it was
        // flipped above.
        arrowTop.visibility = if (window.isAboveAnchor()) View.INVISIBLE else View.VISIBLE
        arrowBottom.visibility = if (!window.isAboveAnchor()) View.INVISIBLE else View.VISIBLE

        val arrowTopMargin = (arrowTop.layoutParams as RelativeLayout.LayoutParams)
        val arrowBottomMargin = (arrowBottom.layoutParams as RelativeLayout.LayoutParams)
        arrowTopMargin.leftMargin = arrowMarginLeft
        arrowBottomMargin.leftMargin = arrowMarginLeft

    }

    private fun dismissPopup(window: PopupWindow, view: View) {
        window.dismiss()
    }

    /**
     * Returning false lets every touch reach the popup content normally.
     */
    private fun interceptTouch(view: View, event: MotionEvent): Boolean = false

    private fun showPopup(anchorView: View, insuranceDesc: String): PopupWindow {

        val contentView = LayoutInflater.from(anchorView.context).inflate(R.layout.qnbaselibrary_textview_confirm_popup, null)
        val popupMsg = contentView.findViewById<QNTextView>(R.id.popup_msg)
        // Long text scrolls inside the popup rather than being cut off.
        popupMsg.isMarqueeEnable = true
        popupMsg.text = insuranceDesc

        // 先调用下measure，否则拿不到宽和高
        contentView.measure(0, 0)

        // measure(0, 0) passes UNSPECIFIED specs, so the window takes the content's natural size.
        val window = PopupWindow(contentView,
                contentView.measuredWidth, contentView.measuredHeight, false)
        contentView.setOnClickListener { view -> dismissPopup(window, view) }
        // Screen locations exist only after layout, so the arrow is placed on the first layout
        // pass and the listener then removes itself to run once.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                positionArrow(window, contentView, anchorView)
                contentView.viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
        })
        // With a background set, outside touches dismiss the popup.
        window.setBackgroundDrawable(ColorDrawable())
        window.setOutsideTouchable(true)
        window.isTouchable = true
        window.isFocusable = false;
        window.setTouchInterceptor(this::interceptTouch)
        // Shown below the anchor, or above it when there is no room, which isAboveAnchor reports
        // to positionArrow.
        window.showAsDropDown(anchorView)

        return window
    }

}
