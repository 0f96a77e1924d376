/*
 * Shows a location explanation screen whose only control is a close button that finishes the
 * activity. createIntent adds no extras, and the activity reads none.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import com.enerplex.plus.R
import shape.ShapeUtils
import com.torravel.foreign.base.view.activity.BaseActivity

class LocationDescActivity : BaseActivity() {
    // Stands for the missing login.BaseLoginActivity base: shown without a signed-in user.
    override val needLogin: Boolean get() = false
    @JvmField
    var `_$_findViewCache`: MutableMap<Int, View> = mutableMapOf()
    /**
     * Assigned in initView from R.id.closeBtn; reading it before then throws.
     */
    lateinit var closeButton: Button

    override fun initView() {
        closeButton = findViewById(R.id.closeBtn)
        closeButton.setBackground(ShapeUtils.createBackground(getThemeColor()))

        closeButton.setOnClickListener { v -> finish() }
    }

    fun clearViews() {
        `_$_findViewCache`.clear()
    }

    /**
     * Caches only successful findViewById results, so an id absent from the layout is looked up
     * again on every call.
     */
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
        return R.layout.activity_location_desc
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LocationDescActivity::class.java)
        }
    }
}
