/*
 * Wristband settings screen where two switches save the anti-lost reminder and find-phone flags
 * through the presenter, and a reboot row sends a device command after confirmation. Each switch
 * change shows a progress dialog and posts a five-second timeout. Command outcomes arrive as local
 * broadcasts on "action_cmd_state": success closes the dialog, failure shows a toast and passes
 * the error code to onSettingResult. initView wires the switches and registers the receiver before
 * loading the saved flags, and onDestroy undoes both.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Handler
import android.os.Message
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.toast.ToastUtils as Toaster
import com.torravel.foreign.user.dialog.ConfirmDialog
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.wrist.mvp.presenter.impl.AntiLostPresenter
import com.torravel.foreign.wrist.receiver.WristCMDStateReceiver
import com.torravel.foreign.wrist.util.sendEnable
import kotlinx.android.synthetic.main.activity_set_more.*
import prefs.SpHelper
import wristview.AntiLostView

/**
 * 手环提醒设置页面
 */
class SetMoreActivity : BaseActivity(), AntiLostView {
    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, SetMoreActivity::class.java)
        }

        /**
         * These values are the setting ids passed to the presenter and also the positions read
         * from the flags array in onFlagsReceived.
         */
        const val ANTI_LOST_REMINDER = 0
        const val FIND_PHONE = 1
    }
    private val presenter by lazy { AntiLostPresenter(this) }

    /**
     * Holds which switch changed last so onTimeOut can pick its result code; it stays -1 until a
     * switch is toggled.
     */
    private var index = -1

    /**
     * Used only to post and cancel timeOutAction; handleMessage adds no behaviour.
     */
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }
    val timeOutAction = Runnable {
        onTimeOut()
    }

    override fun getContext(): Context = this

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    /**
     * Cancelling the pending timeout here stops onTimeOut from firing after a reply has already
     * arrived; a message of 0 means no toast.
     */
    private fun hideLoading(message: Int = 0) {
        progressDialog.dismiss()
        mHandler.removeCallbacks(timeOutAction)
        if (message != 0) {
            Toaster.show(context, message)
        }
    }

    override val resId: Int
        get() = R.layout.activity_set_more

    override val ctx: Context
        get() = this

    /**
     * Lazy, so the same receiver instance is registered in initView and unregistered in onDestroy.
     */
    private val cmdStateReceiver by lazy { WristCMDStateReceiver() }

    private fun setupViews() {
        titleBar?.apply { setTitle(context.resources.getString(R.string.wristbandSetMore)) }
        antiLostReminderSwitch.setThemeColor(themeColor)
        antiLostReminderSwitch.setChangeListener(object : SwitchButton.ChangeListener {
            override fun onTargetCheckChanged(which: Int, isChecked: Boolean) {

            }
            override fun onCheckChanged(isChecked: Boolean) {
                // The loading dialog and timeout start before the save, so the timeout covers the
                // whole command round trip.
                showLoading()
                index=ANTI_LOST_REMINDER
                presenter.saveSetting(ANTI_LOST_REMINDER,isChecked)
            }
        })

        findPhoneSwitch.setThemeColor(themeColor)
        findPhoneSwitch.setChangeListener(object : SwitchButton.ChangeListener {
            override fun onTargetCheckChanged(which: Int, isChecked: Boolean) {

            }

            override fun onCheckChanged(isChecked: Boolean) {
                showLoading()
                index=FIND_PHONE
                presenter.saveSetting(FIND_PHONE,isChecked)
            }
        })
        heartRateIntervalLayout.setOnClickListener {
            startActivity(NewHeartRateIntervalActivity.newIntent(context))
        }
        rebootDeviceLayout.setOnClickListener {
            val dialog = ConfirmDialog<Any>(context)
            dialog.setContent(context.resources.getString(R.string.rebootDeviceAlerts))
            dialog.setButtons(context.resources.getString(R.string.cancel), context.resources.getString(R.string.wristbandSetRebootTheDevice))
            dialog.setListener(object : ConfirmDialog.Listener<Any> {
                        override fun onCancel(data: Any?) {
                            dialog.dismiss()
                        }

                        override fun onConfirm(data: Any?) {
                            dialog.dismiss()
                            // The flag is committed before the reboot command goes out.
                            val editor = SpHelper.getInstance().edit()
                            editor.putBoolean("key_cur_device_update_suc", true)
                            editor.commit()
                            sendEnable(1007, true)
                        }
                    })
            dialog.show()
        }
    }


    // 1007: setting failed; 2011 / 2012: flip the anti-lost / find-phone setting
    private fun onSettingResult(flag:Int) {
        // Both flags are read before any write, so the matched branch flips the stored value. For
        // example, a stored anti-lost value of false with code 2011 writes true and checks the
        // switch.
        val alarmRemindFlag = SpHelper.getInstance().getBoolean("key_set_anti_lost_reminder", false)
        val remindFlag = SpHelper.getInstance().getBoolean("key_set_find_phone", false)
        val editor: SharedPreferences.Editor = SpHelper.getInstance().edit()
        when (flag) {
            2011 -> {
                editor.putBoolean("key_set_anti_lost_reminder", !alarmRemindFlag)
                antiLostReminderSwitch.isChecked = !alarmRemindFlag
            }
            2012 -> {
                editor.putBoolean("key_set_find_phone", !remindFlag)
                findPhoneSwitch.isChecked = !remindFlag
            }
            // Code 1007 only shows a toast, and codes with no branch change nothing, so the commit
            // below then saves an empty edit.
            1007->{
                Toaster.show(context, R.string.wristbandSetFail)
            }
        }
        editor.commit()
    }
    private fun showLoading() {
        progressDialog.show()
        // The 5000 ms delay is the longest wait for a broadcast before onTimeOut takes over.
        mHandler.postDelayed(timeOutAction, 5000)
    }

    private fun onTimeOut() {
        // onTimeOut closes the dialog directly rather than through hideLoading, because the
        // timeout callback has already run.
        Toaster.show(this@SetMoreActivity, R.string.wristbandSetFail)
        progressDialog.dismiss()
        // Maps the last switch to its code, so FIND_PHONE (1) becomes 2012. While index is still
        // -1, -1 is passed and no branch matches.
        onSettingResult(when (index) {
            ANTI_LOST_REMINDER -> 2011
            FIND_PHONE -> 2012
            else -> index
        })
    }

    override fun initView() {
        setupViews()
        cmdStateReceiver.onCMDStateListener = object : WristCMDStateReceiver.OnCMDStateListener {
            override fun onCmdFailure(errorCode: Int) {
                hideLoading(R.string.wristbandSetFail)
                // The error code from the broadcast goes straight to onSettingResult, so only
                // 2011, 2012 and 1007 have an effect there.
                onSettingResult(errorCode)
            }
            override fun onCmdSuccess(successCode: Int, cmd: Intent?) {
                hideLoading()
            }
        }
        val intentFilter = IntentFilter("action_cmd_state")
        LocalBroadcastManager.getInstance(context).registerReceiver(cmdStateReceiver, intentFilter)
        // Saved flags come back through onFlagsReceived.
        presenter.loadSettings()
    }

    override fun onFlagsReceived(flags: BooleanArray) {
        // The array is indexed by the two constants, so it needs at least two elements.
        antiLostReminderSwitch.isChecked = flags[ANTI_LOST_REMINDER]
        findPhoneSwitch.isChecked = flags[FIND_PHONE]
    }
    override fun onDestroy() {
        // Removing the callback stops onTimeOut from touching views or prefs after the activity is
        // gone.
        mHandler.removeCallbacks(timeOutAction)
        LocalBroadcastManager.getInstance(context).unregisterReceiver(cmdStateReceiver)
        super.onDestroy()
    }
}
