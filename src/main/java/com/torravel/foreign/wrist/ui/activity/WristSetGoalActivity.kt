/*
 * Lets the user pick a daily step goal and a sleep goal on two rulers, then saves both through the
 * presenter while a loading dialog waits for the wristband. initView reads the stored goals, sets
 * up the rulers and registers a local receiver for command-state broadcasts. Releasing either
 * ruler shows the dialog, starts a 5-second timeout and calls saveGoal. A success broadcast for
 * command 2007 cancels the timeout, stores the step goal and broadcasts a refresh; otherwise the
 * timeout shows a failure toast.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.enerplex.plus.R
import base.BaseActivity
import com.torravel.foreign.firebaseutil.AnalyticsUtil as FirebaseUtil
import com.torravel.foreign.measure.WeightUnitHelper as MeasureHelper
import com.torravel.foreign.other.toast.ToastUtils as ToastUtil
import com.torravel.foreign.system.view.widget.RulerView
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.wrist.mvp.presenter.impl.WristSetGoalPresenter
import com.torravel.foreign.wrist.receiver.WristCMDStateReceiver as CmdStateReceiver
import logging.LogUtils as LogUtil
import prefs.SpHelper

class WristSetGoalActivity : BaseActivity() {
    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, WristSetGoalActivity::class.java)
        }
    }

    /**
     * Created on first access, which is the first ruler release, so the presenter is not built
     * until a save is requested.
     */
    private val presenter: WristSetGoalPresenter by lazy {
        WristSetGoalPresenter(this)
    }
    /**
     * The listener is attached in initView before this receiver is registered, so no broadcast
     * arrives without a listener.
     */
    private val cmdStateReceiver: CmdStateReceiver by lazy {
        CmdStateReceiver()
    }
    var curWeight: Float = 0.toFloat()

    var userId: Long = 0

    private val maxWeight = 60f

    var unit: String = ""
    /**
     * sportGoal is held in steps and sleepGoal in hours; initView overwrites both defaults from
     * preferences before any save.
     */
    var sportGoal = 5000f
    var sleepGoal = 8f
    /**
     * Used only to schedule and cancel timeOutAction; handleMessage adds nothing to the base
     * behaviour.
     */
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    /**
     * Removing timeOutAction matters because a success that arrives within 5 seconds must not
     * later trigger the failure toast. A toastId of 0 means no toast is shown.
     */
    private fun dismissLoading(toastId: Int = 0) {
        progressDialog.dismiss()
        handler.removeCallbacks(timeOutAction)

        if (toastId != 0) {
            ToastUtil.showToast(context, toastId)
        }
    }


    /**
     * 点击完成后滚轮停止滚动并时提示等待
     */
    private fun onSportGoalActionUp() {
        LogUtil.log("sportGoalRv", "setOnActionUpListener$sportGoal")
        showLoadingWithTimeout()
        // Either ruler's release saves both goals.
        presenter.saveGoal(userId, maxWeight, curWeight, MeasureHelper.getUnitSetting(), sportGoal, sleepGoal)
    }

    /**
     * Kept as a single instance because removeCallbacks only cancels the exact Runnable that was
     * posted.
     */
    val timeOutAction = Runnable { onWristbandTimeout() }

    private fun showLoadingWithTimeout() {
        progressDialog.show()
        handler.postDelayed(timeOutAction, 5000)
    }

    /**
     * The dialog is dismissed even though the wristband never reported success, so the user can
     * try again.
     */
    private fun onWristbandTimeout() {
        ToastUtil.showToast(this@WristSetGoalActivity, R.string.wristbandSetFail)
        progressDialog.dismiss()
    }

    lateinit var sportGoalRv: RulerView
    lateinit var sleepGoalRv: RulerView

    private fun initRulerViews() {
        sportGoalRv = findViewById<View>(R.id.sportGoalRv) as RulerView
        sleepGoalRv = findViewById<View>(R.id.sleepGoalRv) as RulerView
    }

    override fun initView() {
        initRulerViews()

        titleBar?.let { bar -> bar.titleTv.setText(bar.context.getString(R.string.goal_set)) }
        cmdStateReceiver.onCMDStateListener = object : CmdStateReceiver.OnCMDStateListener {
            override fun onCmdSuccess(cmdType: Int, intent: Intent?) {
                when (cmdType) {
                    2007 -> {
                        // Called with no toast, so a successful save only closes the dialog.
                        dismissLoading()
                        //更新步数
                        SpHelper.getInstance().edit().putInt("sp_key_goal_step", sportGoal.toInt()).commit()
                        //发送广播
                        val broadcast = Intent("broadcast_refresh")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast)
                    }
                }
            }

            // A failure is only logged, so the dialog stays open until the 5-second timeout shows
            // the failure toast.
            override fun onCmdFailure(cmdType: Int) {
                LogUtil.logError(javaClass.simpleName, "onCMDFailure:$cmdType")
            }

        }
        val mFilter = IntentFilter("action_cmd_state")
        // Paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(context).registerReceiver(cmdStateReceiver, mFilter)
        FirebaseUtil.logEvent(this, "set_weight_goal")

        // Throws if no user is signed in, so this screen needs a current user.
        val user = UserManager.currentUser!!
        userId = user.serverId;
        unit = MeasureHelper.getBasicUnitLabel(this)
        //主题色
        sportGoalRv.setThemeColor(themeColor)
        sleepGoalRv.setThemeColor(themeColor)
        val sportGoalStep = SpHelper.getInstance().getInt("sp_key_goal_step", 5000).toFloat()
        var sleepGoalHour = SpHelper.getInstance().getFloat("key_sleep_goal", 8f)
        // The ruler works in thousands of steps. For example, a stored 7000 gives 7, and a stored
        // 0 falls back to 10, so sportGoal becomes 10000.
        val sportDefault = if (sportGoalStep == 0f) 10f else sportGoalStep / 1000
        val sleepDefault = if (sleepGoalHour == 0f) 8f else sleepGoalHour
        sportGoal = sportDefault * 1000
        sleepGoal = sleepDefault


        sportGoalRv.setStartValue(1)
        sportGoalRv.setEndValue(80f)
        sportGoalRv.setUnit(context.resources.getString(R.string.stepUnit))  //运动目标
        sportGoalRv.setDefaultValue(sportDefault)
        // The ruler is set to a multiple of 1000 to match onSportGoalChanged, which multiplies
        // each value by 1000 itself.
        sportGoalRv.setMultiple(1000)
        sportGoalRv.setSmallPartitionCount(10)
        sportGoalRv.initRuler()
        sportGoalRv.setValueChangeListener { value -> onSportGoalChanged(value) }
        sportGoalRv.setOnActionUpListener { onSportGoalActionUp() }

        sleepGoalRv.setStartValue(0)
        sleepGoalRv.setEndValue(24f)
        sleepGoalRv.setUnit(context.resources.getString(R.string.hour_small))
        sleepGoalRv.setDefaultValue(sleepDefault)
        sleepGoalRv.setSmallPartitionCount(6)
        sleepGoalRv.initRuler()
        sleepGoalRv.setValueChangeListener { value -> onSleepGoalChanged(value) }
        sleepGoalRv.setOnActionUpListener { onSportGoalActionUp() }


    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops broadcasts from reaching a destroyed activity, and removing
        // timeOutAction stops a pending timeout from toasting after the activity is gone.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(cmdStateReceiver)
        handler.removeCallbacks(timeOutAction)
    }

    private fun onSportGoalChanged(value: Float) {
        // For example, a ruler value of 12 gives a sportGoal of 12000 steps.
        sportGoal = value * 1000
    }

    private fun onSleepGoalChanged(value: Float) {
        sleepGoal = value
    }

    override val ctx: Context
        get() = this

    fun handleIntent(intent: Intent) {

    }

    override val resId: Int
        get() = R.layout.activity_wrist_set_goal

}
