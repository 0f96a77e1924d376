/*
 * Shows a settings screen with two rows, each of which opens the unit-change screen for one kind
 * of measurement. initView sets the title and registers this activity as the click listener for
 * both rows. onClick maps the tapped row's id to the mode number passed to
 * UnitShiftActivity.newIntent. Other screens open this one through createIntent.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_unit_shift_select.*

/**
 * 描述:单位切换选择页面
 */
class UnitShiftSelectActivity : BaseActivity(), View.OnClickListener {
    override val layoutResId: Int = R.layout.activity_unit_shift_select

    // titleBar may be null; the ?. call then skips theming instead of throwing.
    override fun initThemeColor() {
        titleBar?.setThemeColor(themeColor)
    }

    override fun initView() {
        titleBar?.setTitle(resources.getString(R.string.circumference_change_unit))
        // Both rows share this activity as listener, so onClick must tell them apart by view id.
        rl_weight_unit_shift.setOnClickListener(this)
        rl_height_unit_shift.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // 0 opens the weight unit page, 1 the height unit page
        when (v?.id) {
            R.id.rl_weight_unit_shift -> startActivity(UnitShiftActivity.newIntent(this, 0))
            R.id.rl_height_unit_shift -> startActivity(UnitShiftActivity.newIntent(this, 1))
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, UnitShiftSelectActivity::class.java)
        }
    }

}
