/*
 * Extension helpers and Anko DSL builders for this app's views. The divider helpers pick a divider
 * drawable from the LinearLayout's orientation and show it only between children. Each factory
 * lambda builds a view from a Context, and the matching inline builder hands it to ankoView, which
 * applies the init block and adds the view to the parent. The image URL properties can only be
 * written: setting one loads the image with a placeholder, and reading one throws.
 */
package com.torravel.health.extension

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.enerplex.plus.R
import com.torravel.foreign.adapter.ItemAdapter
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.imageview.CircleImageView
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.wifidevice.widget.LVCircularRing
import com.torravel.health.base.drawable.BackgroundDrawable
import com.torravel.health.base.drawable.DividerDrawable
import com.torravel.health.base.drawable.SimpleDividerDrawable
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko._LinearLayout

/**
 * 间距分隔符
 */
public fun LinearLayout.addSpacingDividers(space: Int) {
    if (orientation == LinearLayout.VERTICAL) {
        //竖向布局，高度设置为间距
        dividerDrawable = SimpleDividerDrawable(0, space)
    } else {
        // Any layout that is not vertical gets a blank of width space; for example, space 8 leaves
        // an 8px gap between each pair of children.
        dividerDrawable = SimpleDividerDrawable(space, 0)
    }
    // SHOW_DIVIDER_MIDDLE draws nothing before the first or after the last child, so a single
    // child shows no divider.
    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
}

//控件工厂方法
public val `$$Anko$Factories$circleImageView` = { ctx: Context -> CircleImageView(ctx) }
//控件inline方法
public inline fun Context.circleImageView(init: CircleImageView.() -> Unit) = ankoView(`$$Anko$Factories$circleImageView`, 1, init)
//控件inline方法
public inline fun ViewManager.circleImageView(init: CircleImageView.() -> Unit) = ankoView(`$$Anko$Factories$circleImageView`, 1, init)


public val `$$Anko$Factories$titleBar` = { ctx: Context -> TitleBar(ctx) }
public inline fun ViewManager.titleBar(init: TitleBar.() -> Unit) = ankoView(`$$Anko$Factories$titleBar`, 1, init)


public val `$$Anko$Factories$HorizontalLayout` = { ctx: Context ->
    _LinearLayout(ctx).apply{
        // Orientation is set in the factory, before ankoView runs init, so helpers like
        // addDividers called inside init see HORIZONTAL.
        orientation = LinearLayout.HORIZONTAL
    }
}
public inline fun Context.horizontalLayout(init: _LinearLayout.() -> Unit) = ankoView(`$$Anko$Factories$HorizontalLayout`, 1, init)
public inline fun ViewManager.horizontalLayout(init: _LinearLayout.() -> Unit) = ankoView(`$$Anko$Factories$HorizontalLayout`, 1, init)

public inline fun ViewManager.adapterView(hc: ItemAdapter<*>, init: ItemAdapter<*>.() -> Unit): View {
    // The adapter creates its own view from the parent's context; init then runs on the adapter,
    // before the view is added to the parent.
    val view = hc.createView(AnkoInternals.getContext(this))
    hc.init()
    AnkoInternals.addView(this, view)
    return view
}

public fun ViewManager.adapterView(hc: ItemAdapter<*>): View = adapterView(hc){}

/**
 * 分割区域分隔线
 */
public fun LinearLayout.sectionDividers(leftPadding: Int = 0, height: Int = context.dip(1), color: Int = Color.LTGRAY) {
    // This replaces any background the layout already had.
    background = BackgroundDrawable(context)
    dividerDrawable = DividerDrawable(-1, height, color, leftPadding)
    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
}



public fun LinearLayout.addDividers(size: Int, color: Int = context.dividerColor, padding: Int = 0) {
    if (orientation == LinearLayout.HORIZONTAL) {
        //横向布局，宽度设置为分隔
        dividerDrawable = DividerDrawable(size, -1, color, 0, padding)
    } else {
        // Here padding goes in the fourth argument, the same slot sectionDividers uses for
        // leftPadding; horizontal layouts pass it fifth with 0 fourth.
        dividerDrawable = DividerDrawable(-1, size, color, padding)
    }
    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
}

public inline fun ViewManager.circularRing(init: LVCircularRing.() -> Unit) = ankoView({ LVCircularRing(it) }, 1, init)

/**
 * The getter always throws, so this property only works as an assignment target.
 */
public var ImageView.webUrl: String?
    get() = throw RuntimeException("不支持操作")
    set(value) {
        ImageUtils.displayImage(value, this, R.drawable.image_default)  //默认的图像
    }

public var ImageView.pictureUrl: String?
    get() = throw RuntimeException("不支持操作")
    set(value) {
        ImageUtils.displayImage(value, this, R.drawable.default_picture_image)  //默认的图像
    }


//下拉刷新控件工厂方法
public val `$$Anko$Factories$PtrClassicFrameLayout` = { ctx: Context -> PtrClassicFrameLayout(ctx).apply{
    // The header stays during refresh, and refresh fires on release rather than mid-pull; a
    // resistance of 1.7 scales drag distance down.
    setDurationToClose(200)
    setDurationToCloseHeader(1000)
    isKeepHeaderWhenRefresh = true
    setPullToRefresh(false)
    resistance = 1.7f
}}



public fun Button.roundedOutline(color: Int = Color.LTGRAY){
    //圆角边框
    GradientDrawable().apply {
        // Radius and stroke are given in dp and converted to pixels, so on a 2x screen they become
        // 10f and 2px.
        cornerRadius = context.dip(5).toFloat()
        setColor(Color.WHITE)
        setStroke(context.dip(1), color)
        // setBackground resolves to the Button, since GradientDrawable has none, and this passes
        // the drawable.
        setBackground(this)
    }
}
