/*
 * Screen for editing the daily water target. initView fills the input from UserStore, shows the
 * recommended amount when one is set, and wires the save button. saveTarget parses and
 * range-checks the input, stores it in UserStore, broadcasts a local update and closes.
 * initThemeColor tints the title bar and save button with the theme color.
 */
package com.torravel.foreign.system.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.toast.ToastMaker
import com.torravel.foreign.user.model.UserManager as CurrentUser
import com.torravel.foreign.user.store.UserStore
import util.ScreenUtil
import kotlinx.android.synthetic.main.activity_water_goal_set.*
import org.jetbrains.anko.backgroundColor
import drawables.ShapeDrawables

class WaterGoalSetActivity : BaseActivity() {

    override val resId: Int = R.layout.activity_water_goal_set

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        titleBar?.setTitleText(resources.getString(R.string.goal_set))
        // 初始值
        waterGoalValueEt.setText(UserStore.getWaterTarget().toString())
        // 触摸输入框时修改颜色
        waterGoalValueEt.setOnTouchListener { _, _ ->
            waterGoalValueEt.backgroundColor = resources.getColor(R.color.color_gray_e6e6e6)
            // Returning false leaves the touch unconsumed, so the field still gets focus and the
            // keyboard after its background is recolored.
            false
        }
        //保存目标
        saveBtn.setOnClickListener {
            saveTarget()
        }

        //显示推荐的饮水量
        if (UserStore.getRecommendWaterTarget() == 0) {
            // A recommended target of 0 hides the hint instead of showing "0 ml".
            recommendWaterTv.visibility = View.GONE
        } else {
            recommendWaterTv.visibility = View.VISIBLE
            // The amount and the ml unit are joined into one argument, e.g. 2000 and the unit
            // string, then placed into the recommendation text resource.
            recommendWaterTv.text = getString(
                    R.string.recommand_water_target,
                    "${UserStore.getRecommendWaterTarget()}${getString(R.string.system_unit_switch_capacity_names_ml)}"
            )
        }
    }

    override fun initThemeColor() {
        //顶部状态条修改背景色
        titleBar?.let {
            it.setThemeColor(getThemeColor())
            it.bottomLineView?.visibility = View.GONE
        }
        //保存按钮
        saveBtn.background = ShapeDrawables.createFilledOutlinedRoundRect(getThemeColor(), ScreenUtil.dpToPx(22f).toFloat())

    }

    /**
     * 限制 水量标准值范围为：（含）7800-380
     */
    private fun checkTargetRange(value: Int): String {
        // Both bounds are inclusive: 379 is too small, 380 and 7800 pass, 7801 is too big. An
        // empty result means the value is valid.
        if (value < 380) {
            return getString(R.string.target_too_small)
        } else if (value > 7800) {
            return getString(R.string.target_too_big)
        }
        return ""
    }

    /**
     * 保存目标值
     */
    private fun saveTarget() {
        // With no current user or no serverId, the save is silently skipped and the screen stays
        // open.
        val assignedUserId = CurrentUser.getCurrentUser()?.serverId ?: return

        // Empty or non-numeric input becomes 0, so it fails the range check with the too-small
        // message.
        val target = waterGoalValueEt.text.toString().toIntOrNull() ?: 0
        val message = checkTargetRange(target)
        if (!TextUtils.isEmpty(message)) {
            ToastMaker.show(this, message)
            return
        }

        // 保存目标值
        UserStore.saveWaterTarget(target)
        // 发送广播
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("action_target_water_update"))

        ToastMaker.show(this, getString(R.string.saveSuccess))
        finish()
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, WaterGoalSetActivity::class.java)
    }
}
