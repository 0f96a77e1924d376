/*
 * Screen that turns heart-rate detection on the wristband on or off. Tapping either row redraws
 * the check marks, stores the choice under "key_heart_rate_detection", shows a progress dialog,
 * starts a 5-second timeout and sends command 2009 with the enabled flag. A local broadcast
 * receiver on "action_cmd_state" cancels the timeout when the command succeeds and asks the
 * settings screen to refresh. If no success arrives in time, timeOutAction flips the stored value
 * back and restores the previous mark. The presenter's initData runs once the views are set up,
 * and the onDetectionChanged callback only redraws the marks without sending anything.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.toast.ToastUtils
import com.torravel.foreign.wrist.mvp.presenter.impl.HeartRatePresenter
import com.torravel.foreign.wrist.receiver.WristCMDStateReceiver
import com.torravel.foreign.wrist.util.sendEnable
import heartrate.HeartRateTestView
import prefs.SpHelper

class HeartRateTestActivity : BaseActivity(), HeartRateTestView {
    companion object {
        fun newIntent(context: Context) = Intent(context, HeartRateTestActivity::class.java)
    }

    /**
     * 0 means detection on and 1 means off, as set by setDetectionState; it is written to
     * preferences only when a command is sent.
     */
    var curIndex: Int = 0
    private val presenter: HeartRatePresenter by lazy {
        HeartRatePresenter(this)
    }


    /**
     * Handles no messages of its own; it is only used to post and cancel timeOutAction.
     */
    internal var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    // No reply in time: revert the saved state and the check marks
    val timeOutAction = Runnable {
        ToastUtils.show(this, R.string.wristbandSetFail)
        progressDialog.dismiss()
        // The tapped value was already saved before the reply, so inverting it restores the
        // previous choice. For example, tapping Off stores 1, and the timeout computes 0 and shows
        // the On mark again. A stored 0 becomes 1 and any other value becomes 0.
        val index = if (SpHelper.getInstance().getInt("key_heart_rate_detection", 0) == 0) 1 else 0

        if (index == 0) {
            findViewById<ImageView>(R.id.heartRateOnIv).setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.heartRateOffIv).setVisibility(View.GONE)
        } else {
            findViewById<ImageView>(R.id.heartRateOnIv).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.heartRateOffIv).setVisibility(View.VISIBLE)
        }
        SpHelper.getInstance().edit().putInt("key_heart_rate_detection", index).apply()
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent(BraceletSettingActivity.BROADCAST_REFRESH_SETTING))
    }
    /**
     * Index 0 shows the On mark and any other index shows the Off mark. With isSendCmd, the
     * timeout is armed before the command goes out, and the new value is saved before any reply
     * arrives.
     */
    private fun setDetectionState(index: Int, isSendCmd: Boolean = false) {
        curIndex = index
        val b = index == 0
        if (b) {
            findViewById<ImageView>(R.id.heartRateOnIv).setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.heartRateOffIv).setVisibility(View.GONE)
        } else {
            findViewById<ImageView>(R.id.heartRateOnIv).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.heartRateOffIv).setVisibility(View.VISIBLE)
        }
        if (isSendCmd)  {
            startTimeout()
            sendEnable(2009, b)
            SpHelper.getInstance().edit().putInt("key_heart_rate_detection", curIndex).apply()
        }
    }

    private fun startTimeout() {
        progressDialog.show()
        mHandler.postDelayed(timeOutAction, 5000L)
    }

    /**
     * A msg of 0 means no toast; cancelling timeOutAction here stops the revert.
     */
    private fun dismissProgress(msg: Int = 0) {
        progressDialog.dismiss()
        mHandler.removeCallbacks(timeOutAction)
        if (msg != 0){
            ToastUtils.show(context, msg)
        }
    }

    private fun setupViews() {
        titleBar?.let {
            it.setTitleText(it.context.resources.getString(R.string.wristbandSetHeartRateTest))
        }

        findViewById<RelativeLayout>(R.id.heartRateOnLayout)
                .setOnClickListener(::onEnableClick)
        findViewById<RelativeLayout>(R.id.heartRateOffLayout)
                .setOnClickListener(::onDisableClick)
        findViewById<ImageView>(R.id.heartRateOnIv).let {
            // Both marks start from the same drawable, recoloured with themeColor.
            it.setImageBitmap(ImageUtils.replaceColorPix(it.context,R.drawable.system_persinalize_themecolor_cricle_red,themeColor))
        }
        findViewById<ImageView>(R.id.heartRateOffIv).let {
            it.setImageBitmap(ImageUtils.replaceColorPix(it.context,R.drawable.system_persinalize_themecolor_cricle_red,themeColor))
        }
    }

    private val mCMDStateReceiver: WristCMDStateReceiver by lazy {
        WristCMDStateReceiver()
    }
    override fun initView() {
        setupViews()

        mCMDStateReceiver.onCMDStateListener = object : WristCMDStateReceiver.OnCMDStateListener {
            // cmdId is not checked, so a success for any command closes the dialog and cancels the
            // pending revert.
            override fun onCmdSuccess(cmdId: Int, intent: Intent?) {
                //无论什么状态，都把进度框关了
                dismissProgress()
                // Lets the settings screen reload its values after the change.
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(Intent(BraceletSettingActivity.BROADCAST_REFRESH_SETTING))
            }

            // Nothing happens on failure here; the pending timeout still fires after 5 s and
            // reverts the choice.
            override fun onCmdFailure(cmdId: Int) {
            }

        }
        val intentFilter = IntentFilter("action_cmd_state")
        LocalBroadcastManager.getInstance(context).registerReceiver(mCMDStateReceiver, intentFilter)

        presenter.initData()
    }

    override fun onDestroy() {
        // Unregistering and cancelling the timeout keeps neither the receiver nor timeOutAction
        // running against this activity's views after it is destroyed.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mCMDStateReceiver)
        mHandler.removeCallbacks(timeOutAction)
        super.onDestroy()
    }

    override val resId: Int
        get() = R.layout.activity_heart_rate_test

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    /**
     * A state reported to the view is only drawn, never sent back to the wristband.
     */
    override fun onDetectionChanged(checkIndex: Int) {
        setDetectionState(checkIndex)
    }

    override val ctx: Context
        get() = this

    private fun onEnableClick(v: View) {
        setDetectionState(0, true)
    }

    private fun onDisableClick(v: View) {
        setDetectionState(1, true)
    }
}
