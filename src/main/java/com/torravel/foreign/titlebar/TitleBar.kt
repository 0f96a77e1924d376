package com.torravel.foreign.titlebar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import org.jetbrains.anko.dip

/**
 * The screens' top bar: a back button at the start, the title in the middle and a thin line at
 * the bottom. The theme colour tints the title and the back button.
 */
open class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    val backBtn: ImageView = ImageView(context)

    val titleTv: TextView = TextView(context)

    val bottomLineView: View = View(context)

    init {
        minimumHeight = TitleBarHeight(context).invoke()
        setBackgroundColor(Color.WHITE)

        backBtn.id = View.generateViewId()
        backBtn.setImageResource(android.R.drawable.ic_menu_revert)
        addView(backBtn, LayoutParams(dip(24), dip(24)).also(CenterStartParams(this)))

        titleTv.id = View.generateViewId()
        titleTv.textSize = 18f
        titleTv.setTextColor(Color.BLACK)
        titleTv.gravity = Gravity.CENTER
        titleTv.maxLines = 1
        addView(titleTv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also(CenterTitleParams(this)))

        bottomLineView.setBackgroundColor(Color.parseColor("#E5E5E5"))
        addView(bottomLineView, LayoutParams(LayoutParams.MATCH_PARENT, 1).apply { addRule(ALIGN_PARENT_BOTTOM) })
    }

    /** The spinner at the end of the bar while a request runs (health ProgressSubscriber). */
    private val loadingView: ProgressBar by lazy {
        ProgressBar(context).also {
            addView(it, LayoutParams(dip(20), dip(20)).apply { addRule(CENTER_VERTICAL); addRule(ALIGN_PARENT_END); marginEnd = dip(12) })
        }
    }

    fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    /** The bar's height in pixels. */
    val TITLE_BAR_HEIGHT: Int get() = TitleBarHeight(context).invoke()

    /** True when the screen gives the back button its own action. */
    var backBtnFlag = false

    /** True while the title is shown; views placed after the title anchor to it. */
    var titleTvFlag = true

    /** True while the tab bar is shown in place of the title. */
    var tabBarLyFlag = false

    val tabBarLy: LinearLayout by lazy { LinearLayout(context).apply { id = View.generateViewId() } }

    fun setTitle(title: CharSequence?) {
        titleTv.text = title
    }

    fun setTitleText(title: CharSequence?) = setTitle(title)

    fun setCaptionText(title: CharSequence?): TitleBar = apply { setTitle(title) }

    fun setThemeColor(color: Int) {
        titleTv.setTextColor(color)
        backBtn.setColorFilter(color)
    }

    fun initThemeColor(color: Int) = setThemeColor(color)

    fun setOnLeftClickListener(action: () -> Unit) {
        backBtn.setOnClickListener { action() }
    }

    fun setBackAction(action: () -> Unit) = setOnLeftClickListener(action)

    fun setTitleBarBackListener(action: () -> Unit) = setOnLeftClickListener(action)

    fun setBackAction(action: Runnable) = setOnLeftClickListener { action.run() }

    fun onBackClick(action: () -> Unit) = setOnLeftClickListener(action)

    /** Text in place of the back icon (e.g. "Cancel"); a tap on it runs the back action. */
    val backTv: TextView by lazy {
        TextView(context).also {
            it.textSize = 15f
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also(CenterStartParams(this)))
        }
    }

    fun setBackText(text: CharSequence?) {
        backBtn.visibility = View.GONE
        backTv.text = text
        backTv.setOnClickListener { backBtn.performClick() }
    }

    fun applyThemeColor(color: Int) = setThemeColor(color)

    /** The title text, as a property for Kotlin builders. */
    var title: CharSequence?
        @JvmName("getTitleValue") get() = titleTv.text
        @JvmName("setTitleValue") set(value) = setTitle(value)

    /** Icon at the end of the bar; hidden until a screen shows it. */
    val rightIv: ImageView by lazy {
        ImageView(context).also {
            it.visibility = View.GONE
            addView(it, LayoutParams(dip(24), dip(24)).also(EndAlignedParams(this)).apply { addRule(CENTER_VERTICAL) })
        }
    }

    /** Text button at the end of the bar; shown when a screen sets its text. */
    val rightTv: TextView by lazy {
        TextView(context).also {
            it.textSize = 15f
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also(EndAlignedParams(this)).apply { addRule(CENTER_VERTICAL) })
        }
    }

    fun setLeftListener(action: () -> Unit) = setOnLeftClickListener(action)

    fun setRightListener(action: () -> Unit) {
        rightTv.setOnClickListener { action() }
    }

    fun setRightImage(resId: Int): TitleBar = apply {
        rightIv.setImageResource(resId)
        rightIv.visibility = View.VISIBLE
    }

    fun setRightAction(action: Runnable): TitleBar = apply {
        rightTv.setOnClickListener { action.run() }
    }

    fun setRightClickAction(action: Runnable): TitleBar = apply {
        rightIv.setOnClickListener { action.run() }
    }
}
