/*
 * Offers two routes to an initial value: manual entry through AddDataActivity, or measuring after
 * binding a device through BindDeviceActivity. The activity is itself the click listener for both
 * buttons, and onClick dispatches on the view id. initView and initThemeColor both fetch the
 * buttons through findCachedView. Whichever of them runs second gets the buttons from the cache,
 * unless clearViews emptied it in between.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import shape.ShapeUtils
import com.torravel.foreign.measure.view.view.BindDeviceActivity
import kotlin.jvm.JvmStatic

class InitialDataActivity : BaseActivity(), View.OnClickListener {
    @JvmField
    var `_$_findViewCache`: MutableMap<Int, View> = mutableMapOf()
    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {

            return Intent(context, InitialDataActivity::class.java)
        }
    }

    override fun initView() {
        super.initView()

        titleBar?.setTitle(resources.getString(R.string.initial_value))
        (findCachedView(R.id.manualInputBtn) as Button).apply {
            setOnClickListener(this@InitialDataActivity)
        }
        (findCachedView(R.id.measureBtn) as Button).apply {
            setOnClickListener(this@InitialDataActivity)
        }
    }
    override fun initThemeColor() {
        super.initThemeColor()
        (findCachedView(R.id.manualInputBtn) as Button).setBackground(ShapeUtils.createBackground(resources.getColor(R.color.color_gray_cccccc)))
        (findCachedView(R.id.measureBtn) as Button).setBackground(ShapeUtils.createBackground(getThemeColor()))
    }

    override fun onClick(v: View) {
        // Ids other than the two buttons match no branch and do nothing.
        when (v.id) {
            R.id.manualInputBtn -> {
                startActivity(AddDataActivity.createIntent(this))
            }
            R.id.measureBtn -> {
                startActivity(BindDeviceActivity.createIntent(this))
            }
        }
    }

    fun clearViews() {
        `_$_findViewCache`.clear()
    }

    fun findCachedView(key: Int): View? {
        val cache = `_$_findViewCache`
        var view = cache[key]
        if (view == null) {
            view = findViewById(key)
            if (view != null) {
                cache[key] = view
            }
        }
        return view
    }

    override val resId: Int get() {
        return R.layout.activity_initial_data
    }
}
