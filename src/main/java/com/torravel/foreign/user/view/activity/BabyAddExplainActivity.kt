/*
 * Shows a not-medical-guidance notice for a baby user and only lets the user continue after they
 * tick an agreement row. The baby UserModel must arrive as the parcelable extra that createIntent
 * sets, or initView throws on the !!. The confirm button starts disabled at 40% alpha. Tapping the
 * agreement row flips its selected state, which swaps the icon and enables or disables the button.
 * Confirm then opens one of two measuring screens, chosen by the baby's weighing mode, and passes
 * along the baby's serverId.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserModel
import drawables.ShapeDrawables
import shape.ShapeUtils
import kotlinx.android.synthetic.main.activity_baby_add_explain.*

class BabyAddExplainActivity : BaseActivity(), View.OnClickListener {

    companion object {

        const val BABY_USER_MODEL = "baby_user_model"

        fun createIntent(context: Context, baby: UserModel): Intent {

            return Intent(context, BabyAddExplainActivity::class.java).putExtra(BABY_USER_MODEL, baby)
        }
    }

    lateinit var mBabyUser: UserModel

    override fun initView() {
        super.initView()
        mBabyUser = intent.getParcelableExtra(BABY_USER_MODEL)!!
        confirmBtn.isEnabled = false

        titleBar?.backBtn?.setImageResource(R.drawable.icon_back_x)

        guidanceTv.text = getString(R.string.analysis_not_medical_guidance)

        agreedLLy.setOnClickListener(this)
        confirmBtn.setOnClickListener(this)
    }

    override fun refreshTheme() {
        super.refreshTheme()
        confirmBtn.background = ShapeUtils.createBackground(themeColor)
        confirmBtn.alpha = 0.4f
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.confirmBtn -> {
                // Any weighing mode other than 0 opens the oneself measuring screen.
                if (mBabyUser.weighingMode == 0) {//代测量，跳转到代测量界面
                    startActivity3(BabyMeasureActivity.createIntent(this, mBabyUser.serverId))
                } else {
                    startActivity3(BabyOneselfMeasureActivity.createIntent(this, mBabyUser.serverId))
                }
            }
            R.id.agreedLLy -> {
                // The row's selected state is the only record of agreement; the button's enabled
                // state and alpha are set from it on every tap.
                agreedLLy.isSelected = !agreedLLy.isSelected
                if (agreedLLy.isSelected) {
                    // The agreed icon is tinted with the current theme color each time the row is
                    // selected.
                    val agreedDrawable = ShapeDrawables.createTintedBitmapDrawable(this, themeColor, R.drawable.add_baby_agreed)
                    agreedIcon.setImageDrawable(agreedDrawable)
                    confirmBtn.isEnabled = true
                    confirmBtn.alpha = 1f
                } else {
                    agreedIcon.setImageResource(R.drawable.add_baby_no_agreed)
                    confirmBtn.isEnabled = false
                    confirmBtn.alpha = 0.4f
                }
            }
        }
    }

    override val resId: Int
        get() = R.layout.activity_baby_add_explain

}
