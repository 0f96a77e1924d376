/*
 * Shows a firmware-update reminder whose message and button text come from the intent extras that
 * newIntent sets, and reports each user interaction as a local broadcast on "action_wrist_dfu".
 * Pressing the button fetches the latest wrist version for the stored internal model. It then
 * opens WristUpdateActivity for the bound device when a download URL exists. The activity finishes
 * itself once a version result arrives, whether or not the update starts.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import base.BaseActivity
import com.enerplex.plus.R
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.domain.measure.repository.DeviceRepository
import com.torravel.foreign.wrist.api.impl.WristApiImpl
import com.torravel.foreign.wrist.bean.WristVersionBean
import com.torravel.foreign.wrist.dfu.WristUpdateActivity
import com.dravanex.wrist.utils.WristBleUtils
import logging.LogUtils
import prefs.SpHelper

class RemindDFUActivity : BaseActivity() {

    private val tag = "RemindDFUActivity"

    override val resId: Int
        get() = R.layout.remind_dfu_ativity

    private val wristApi by lazy {
        WristApiImpl()
    }

    companion object {
        const val DIALOG_TITLE_STR = "dialog_title_str"
        const val DIALOG_BTN_STR = "dialog_btn_str"
        /**
         * Builds the launch intent. initView reads both extras back, so an absent extra yields
         * null text in the matching TextView.
         */
        fun newIntent(ctx: Context, msg: String, btnStr: String): Intent {
            return Intent(ctx, RemindDFUActivity::class.java).putExtra(DIALOG_TITLE_STR, msg).putExtra(
                DIALOG_BTN_STR, btnStr)
        }
    }

    override fun initView() {
        val title = intent.getStringExtra(DIALOG_TITLE_STR)
        val button = intent.getStringExtra(DIALOG_BTN_STR)
        val txtTitle = findViewById<TextView>(R.id.dfu_message)
        val txtButton = findViewById<TextView>(R.id.dfu_btn)

        sendDfuAction(1)//提醒升级界面显示出来了

        txtTitle.text = title
        txtButton.text = button
        txtButton.setOnClickListener(::handleButtonClick)
    }

    private fun handleButtonClick(view: View) {
        // The click broadcast is sent before the version request starts.
        sendDfuAction(2)
        checkFirmwareUpdate()
    }

    // Broadcasts the reminder state: 1 = shown, 2 = button clicked, 3 = back pressed
    private fun sendDfuAction(action: Int) {
        Intent("action_wrist_dfu").apply {
            putExtra("action_wrist_dfu", action)
        }.also {
            LocalBroadcastManager.getInstance(this@RemindDFUActivity).sendBroadcast(it)
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed runs first, so the back broadcast is sent after the activity has
        // begun finishing.
        super.onBackPressed()
        sendDfuAction(3)
    }

    private fun checkFirmwareUpdate() {
        // Falls back to "0001" when no internal model was saved.
        val model = SpHelper.getInstance().getString("key_wrist_internal_model", "0001")
        wristApi.getWristVersion("Yolanda", model, 1).subscribe(object : DefaultSubscriber<WristVersionBean>() {
            override fun onNext(t: WristVersionBean) {
                super.onNext(t)
                LogUtils.d(tag, "startOTA:$t")

                val downUrl = t.versionInfo.downloadUrl
                // No bound device yields a null MAC, which the emptiness check below treats as
                // missing.
                val oldMacAddr = DeviceRepository().getWristDevice().let {
                    it?.mac
                }

                // The update only starts when a bound device and a download URL are both known
                if (!TextUtils.isEmpty(oldMacAddr) && !TextUtils.isEmpty(downUrl)) {
                    // The update screen receives the MAC returned by incrementLastByte, not the
                    // stored one, along with the version code as a string.
                    val macAddr: String? = WristBleUtils.incrementLastByte(oldMacAddr)
                    startActivity(
                            WristUpdateActivity.createIntent(this@RemindDFUActivity, t.versionInfo.versionCode.toString(), macAddr!!, "DfuTarg", downUrl, true)
                    )
                    // finish is called only from onNext, so the reminder stays open until a
                    // version result is delivered.
                    finish()
                } else {
                    finish()
                }
            }
        })
    }
}
