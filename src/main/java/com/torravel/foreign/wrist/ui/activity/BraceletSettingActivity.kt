/*
 * Shows the bracelet settings screen as a list of setting items that the presenter loads for the
 * current user's serverId. Two local broadcast receivers keep the screen current: one reloads the
 * items or updates the connected flag, and the other ends the wait when a wrist recognition
 * command succeeds. Turning wrist recognition on or off saves the new value, shows a progress
 * dialog and sends command 2010. If no success arrives within 5000 ms, the timeout flips the saved
 * value back and redraws the list. The receivers are registered in initView and unregistered in
 * onDestroy, which also cancels any pending timeout.
 */
package com.torravel.foreign.wrist.ui.activity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.ble.PermissionHelper
import com.torravel.foreign.other.toast.ToastUtils as Toaster
import com.torravel.foreign.wrist.adapter.BraceletSettingAdapter
import com.torravel.foreign.wrist.bean.AlarmClockBean
import com.torravel.foreign.wrist.mvp.presenter.impl.WristSettingPresenterImpl as BraceletSettingPresenterImpl
import com.torravel.foreign.wrist.receiver.WristCMDStateReceiver as CmdStateReceiver
import com.torravel.foreign.wrist.util.AlarmClockUtil as AlarmClockHelper
import com.torravel.foreign.wrist.util.sendEnable
import kotlinx.android.synthetic.main.activity_bracelet_setting.*
import org.jetbrains.anko.imageResource
import alarm.AlarmListAdapter
import wristview.WristSettingView as BraceletSettingView
import prefs.SpHelper

class BraceletSettingActivity : BaseActivity(), BraceletSettingView {

    /**
     * onResume hands this list to AlarmClockHelper.loadAlarmClocks each time the screen resumes.
     */
    val models = ArrayList<AlarmClockBean>()

    /**
     * The current decoration is kept so the next load can remove it first; without that,
     * decorations would pile up on every reload.
     */
    private var alarmListAdapter: AlarmListAdapter? = null

    private val mPresenter: BraceletSettingPresenterImpl by lazy {
        BraceletSettingPresenterImpl(this)
    }
    private val mAdapter by lazy {
        // The presenter is attached so that actions on list items reach the same presenter that
        // loads them.
        BraceletSettingAdapter(context, ArrayList<Any>(), themeColor).apply {
            setPresenter(mPresenter)
        }
    }

    private val mCMDStateReceiver by lazy {
        CmdStateReceiver()
    }

    /**
     * BROADCAST_REFRESH_SETTING reloads every item. Any other registered action only updates the
     * connected flag, and only when the intent carries key_is_connect.
     */
    private val settingReceiver = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, intent: Intent?) {
            if (intent?.action == BROADCAST_REFRESH_SETTING) {
                val userModel = curUser.getUser()
                // The !! throws if there is no current user.
                mPresenter.loadSettingItems(userModel!!.serverId)
            }else{
                intent?.let {
                    if (it.hasExtra("key_is_connect")){
                        mPresenter.setConnected(it.getBooleanExtra("key_is_connect",false))
                    }
                }
            }
        }
    }

    companion object {
        val BROADCAST_REFRESH_SETTING = "broadcast_refresh_setting"

        /**
         * The flag set here is read back in initView and passed to the presenter.
         */
        fun createIntent(context: Context, isConnect: Boolean): Intent {
            return Intent(context, BraceletSettingActivity::class.java)
                .putExtra("key_is_connect", isConnect)
        }
    }


    override val resId: Int
        get() = R.layout.activity_bracelet_setting

    override fun showSettingItems(items: ArrayList<Any>) {

        alarmListAdapter?.let {
            settingRecyclerView.removeItemDecoration(it)
        }
        // A new decoration is built from the same items the adapter shows, so both stay in step.
        alarmListAdapter = AlarmListAdapter(context, items)
        settingRecyclerView.addItemDecoration(alarmListAdapter!!)

        mAdapter.replaceItems(items)




    }


    override val ctx: Context
        get() = this

    override fun initView() {
        // The connected state from the launch intent is set before the items are loaded at the end
        // of this method.
        intent?.let {
            if (it.hasExtra("key_is_connect")){
                mPresenter.setConnected(it.getBooleanExtra("key_is_connect",false))
            }
        }
        mCMDStateReceiver.onCMDStateListener = object : CmdStateReceiver.OnCMDStateListener {
            override fun onCmdFailure(type: Int) {

            }

            override fun onCmdSuccess(type: Int, intent: Intent?) {
                // A success for 2010, the wrist recognition command, ends the wait. Because msgId
                // defaults to 0, no toast is shown.
                if (type == 2010) {
                    onWaitFailed()
                }
            }
        }
        val intent = IntentFilter("action_cmd_state")
        // This is a LocalBroadcastManager registration, so only broadcasts sent through
        // LocalBroadcastManager in this process reach the receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(mCMDStateReceiver, intent)

        val filter2 = IntentFilter(BROADCAST_REFRESH_SETTING)
        filter2.addAction("broadcast_refresh")

        LocalBroadcastManager.getInstance(context).registerReceiver(settingReceiver, filter2)

        titleBar?.let { it.setThemeColor(themeColor) }

        titleBar?.backBtn?.imageResource = R.drawable.btn_back
        settingRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        settingRecyclerView.adapter = mAdapter

        val userModel = curUser.getUser()
        mPresenter.loadSettingItems(userModel!!.serverId)
    }

    override fun onDestroy() {
        // Removing the pending timeout stops it from showing a toast or touching the list after
        // the activity is gone.
        mHandler.removeCallbacks(timeOutAction)
        super.onDestroy()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mCMDStateReceiver)
        LocalBroadcastManager.getInstance(context).unregisterReceiver(settingReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Alarms are reloaded on every resume, and then the list is redrawn.
        AlarmClockHelper.loadAlarmClocks(context, models)
        mAdapter.refreshItems()
    }

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun openCamera() {
        val userTip = getString(R.string.android_permission_request_camera)

        if (PermissionHelper.hasPermission(this, Manifest.permission.CAMERA)) {
            startActivity(Intent(this, CameraActivity::class.java))
        } else {
            // The result arrives asynchronously. A refusal shows a warning dialog with the camera
            // explanation text.
            PermissionHelper.requestPermission(this, Manifest.permission.CAMERA).subscribe { result ->
                if (result.isGranted()) {
                    startActivity(Intent(this, CameraActivity::class.java))
                } else {
                    PermissionHelper.showWarningDialog(this, userTip)
                }
            }
        }


    }

    private fun startWaiting() {
        progressDialog.show()
        // If onWaitFailed does not remove it first, onWaitTimeout runs after 5000 ms.
        mHandler.postDelayed(timeOutAction, 5000)
    }

    private fun onWaitFailed(msgId: Int = 0) {
        progressDialog.dismiss()
        mHandler.removeCallbacks(timeOutAction)
        // The default 0 means the wait ended with no message to show.
        if (msgId != 0) {
            Toaster.show(context, msgId)
        }
    }

    override fun closePage() {
        finish()
    }


    override fun onWristRecognitionChanged(isChecked: Boolean) {
        startWaiting()

        // The value is saved before the command is sent so the timeout can undo it. For example,
        // switching on saves true, and a timeout then reads true and writes false.
        SpHelper.getInstance().edit().putBoolean("key_wrist_recognition", isChecked).apply()

        // 2010 is the command type for the wrist recognition setting
        sendEnable(2010, isChecked)
    }

    /**
     * No message is handled here. The handler is only used to post and cancel timeOutAction.
     */
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

        }
    }
    val timeOutAction = Runnable { onWaitTimeout() }

    // No confirmation from the wristband: restore the previous recognition setting
    private fun onWaitTimeout() {
        Toaster.show(this, R.string.wristbandSetFail)
        progressDialog.dismiss()

        val isChecked = SpHelper.getInstance().getBoolean("key_wrist_recognition", false)

        // Writing the inverse of the saved value restores the state from before the toggle.
        SpHelper.getInstance().edit().putBoolean("key_wrist_recognition", !isChecked).apply()
        // The list is redrawn so that it shows the restored setting.
        mAdapter.refreshItems()
    }
}
