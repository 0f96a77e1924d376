package com.torravel.foreign.wrist.mvp.presenter.impl

import com.dravanex.wrist.model.WristGoal
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.util.WristBleUtils
import prefs.SpHelper

/** Goal screen: keeps the sleep goal and sends the step goal to the band (command 2007). */
class WristSetGoalPresenter(view: BasePresenter.View) : BasePresenter<BasePresenter.View>(view) {

    fun saveGoal(userId: Long, maxWeight: Float, curWeight: Float, unitType: Int, sportGoal: Float, sleepGoal: Float) {
        SpHelper.getInstance().edit().putFloat("key_sleep_goal", sleepGoal).commit()
        val goal = WristGoal()
        goal.step = sportGoal.toInt()
        WristBleUtils.sendData(view.ctx, 2007, goal)
    }
}
