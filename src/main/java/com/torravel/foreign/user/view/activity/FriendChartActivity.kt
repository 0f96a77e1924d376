/*
 * Shows a chart screen for the UserModel passed in the launching intent. initView looks up the
 * content container, then fills it with one fragment built from the model's isMale and serverId. A
 * ScaleFeatures check decides which fragment class is used.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.newview.fragment.SecondChartFragment
import com.torravel.foreign.service.view.fragment.ServiceFragment
import com.torravel.foreign.user.model.UserModel
import com.yolanda.health.qnbaselibrary.bar.StatusBarHelper
import features.ScaleFeatures

class FriendChartActivity : BaseActivity() {

    /**
     * Assigned in initContentFl. The fragment transaction targets content_fl by id, not through
     * this field.
     */
    lateinit var contentFl: FrameLayout

    companion object {
        const val KEY_USER_MODEL = "key_user_model"
        /**
         * Callers must launch through this. addChartFragment reads the model back under
         * KEY_USER_MODEL, and its non-null assertion throws if the extra is absent.
         */
        fun newIntent(context: Context, userModel: UserModel): Intent {
            return Intent(context, FriendChartActivity::class.java).putExtra(KEY_USER_MODEL, userModel)
        }
    }

    override val resId: Int
        get() = R.layout.activity_friend_chart

    override fun initView() {
        initContentFl()
        addChartFragment()
    }

    private fun initContentFl() {
        contentFl = findViewById(R.id.content_fl)

        StatusBarHelper.with(this)
    }

    private fun addChartFragment() {
        val userModel = intent.getParcelableExtra<UserModel>(KEY_USER_MODEL)!!
        val ft = supportFragmentManager.beginTransaction()
        // When isFeature30 returns true, ServiceFragment is shown under the tag chartFragment.
        // Otherwise SecondChartFragment is shown under the tag SecondChartFragment. Both receive
        // the same two arguments.
        if (ScaleFeatures.isFeature30()) {
            ft.replace(
                    R.id.content_fl,
                    ServiceFragment.newInstance(userModel.isMale,userModel.serverId),
                    "chartFragment"
            )
        } else {
            ft.replace(
                    R.id.content_fl,
                    SecondChartFragment.newInstance(userModel.isMale, userModel.serverId),
                    "SecondChartFragment"
            )
        }
        // replace removes any fragment already in content_fl, so a repeated call leaves one chart
        // fragment rather than stacking two.
        ft.commit()
    }


    override fun onDestroy() {
        super.onDestroy()
    }
}
