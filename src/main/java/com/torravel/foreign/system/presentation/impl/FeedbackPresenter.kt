/*
 * Builds the feedback category list for the view and routes a tapped category to a screen. init
 * pairs each localized label with an integer type code, and onItemClick receives that code and
 * starts an activity through the view's context. Only type 5, scale connection, depends on login
 * state and the BLE detection flag.
 */
package com.torravel.foreign.system.presentation.impl

import com.enerplex.plus.R
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.system.view.activity.BleDetectionDescActivity
import com.torravel.foreign.system.view.activity.FeedBackActivity
import com.torravel.foreign.system.view.activity.FeedBackNoLoginActivity
import features.FeatureFlags

class FeedbackPresenter(view: SettingsListView) : BasePresenter<SettingsListView>(view) {
    /**
     * Set only by the secondary constructor and read only by init; onItemClick uses its own
     * isLogin argument instead.
     */
    private var isLogin: Boolean = false

    constructor(view: SettingsListView, isLogin: Boolean) : this(view) {
        this.isLogin = isLogin
    }

    fun init() {
        val list = ArrayList<FeedbackItem>()

        // 不能接收验证码
        val item1 = createItem(view.ctx.resources.getString(R.string.feedBack_cannotReceiveEmailCode), 4)
        list.add(item1)

        // 连接体脂秤问题
        val shouldShowScaleConnect = isLogin ||
            FeatureFlags.isBleDetectionEnabled() ||
            !UserRepositoryImpl().hasOwnerUser()
        // Any one condition is enough: logged in, BLE detection enabled, or no owner user stored.
        // When all three are false the list holds four items.
        if (shouldShowScaleConnect) {
            val item2 = createItem(view.ctx.resources.getString(R.string.scale_connect_problem), 5)
            list.add(item2)
        }

        // 使用问题
        val item3 = createItem(view.ctx.resources.getString(R.string.feedBack_use), 2)
        list.add(item3)

        //意见建议
        val item4 = createItem(view.ctx.resources.getString(R.string.feedBack_advice), 3)
        list.add(item4)

        //其他
        val item5 = createItem(view.ctx.resources.getString(R.string.feedBack_other), 0)
        list.add(item5)

        view.setListData(list)
    }

    fun onItemClick(type: Int, isLogin: Boolean = false) {
        // type 5 is the scale connection problem
        if (isLogin) {
            if (type == 5) {
                view.ctx.startActivity(BleDetectionDescActivity.newIntent(view.ctx, 1))
            } else {
                view.ctx.startActivity(FeedBackActivity.newIntentWithType(view.ctx, type))
            }
        } else {
            // When not logged in, type 5 opens the BLE detection screen only if the flag is on;
            // otherwise every type, including 5, goes to the no-login feedback screen.
            if (type == 5 && FeatureFlags.isBleDetectionEnabled()) {
                view.ctx.startActivity(BleDetectionDescActivity.newIntent(view.ctx, 1))
            } else {
                view.ctx.startActivity(FeedBackNoLoginActivity.newIntentWithType(view.ctx, type))
            }
        }
    }

    fun createItem(name: String, type: Int) = FeedbackItem(name, type)
}
