/*
 * Shows and edits the incoming-call reminder setting: an on/off switch plus a seek bar that picks
 * a whole-number value from 3 to 30, stored as callSpaceItem. initView loads both values from
 * SpHelper, applies them to the views and attaches listeners. The listeners update the fields and
 * write them back through saveCallSettings. Switch changes also send the local
 * BraceletSettingActivity.BROADCAST_REFRESH_SETTING broadcast so other screens can refresh.
 */
package com.torravel.foreign.wrist.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.ble.PermissionHelper
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.wrist.widget.BubbleSeekBar
import com.torravel.health.extension.backgroudColor
import com.torravel.health.extension.titleColor
import org.jetbrains.anko.textColor
import prefs.SpHelper
import ixnoRia.StringUtils

class CallReminderActivity : BaseActivity()  {
    var callStatus: Boolean = false
    /**
     * Stays between 3 and 30, because the seek bar maps its 0 to 100 progress onto this range.
     */
    var callSpaceItem: Int = 3

    private val spHelper by lazy { SpHelper.getInstance() }

    lateinit var switchBtn: SwitchButton
    lateinit var progressTv: TextView
    lateinit var setLly: LinearLayout
    lateinit var seekBar: BubbleSeekBar

    /**
     * Writes both fields under the same keys initView reads. It uses commit, so the write finishes
     * before the method returns.
     */
    private fun saveCallSettings(){
        val editor = spHelper.edit()
        editor.putBoolean("key_call_phone_status", callStatus)
        editor.putInt("key_call_phone_space_item", callSpaceItem)
        editor.commit()
    }

    override fun initView() {
        switchBtn = findViewById<SwitchButton>(R.id.switchBtn)
        progressTv = findViewById<TextView>(R.id.progressTv)
        setLly = findViewById<LinearLayout>(R.id.setLly)
        seekBar = findViewById<BubbleSeekBar>(R.id.seekBar)

        // Stored values must be loaded before the views below are set up, since they are drawn
        // from these fields.
        callStatus = spHelper.getBoolean("key_call_phone_status", false)
        callSpaceItem = spHelper.getInt("key_call_phone_space_item", 3)

        titleBar?.run {
            title=getString(R.string.wristbandSetIncomingCall)
            titleTv.textColor = Color.BLACK
        }

        findViewById<TextView>(R.id.callReminderTitleTv).setTextColor(getContext().titleColor)

        with(switchBtn) {
            setChecked(callStatus)
            setThemeColor(themeColor)
        }

        progressTv.run {
            textColor = themeColor
            text = StringUtils.formatResourceArgs(context, R.string.incomingCallTimeDescription, callSpaceItem.toString())
        }

        seekBar.run {
            setBgColor(context.backgroudColor)
            setThemeColor(themeColor)
            // This is the inverse of the mapping in onProgressChanged: 3 gives 0, 30 gives 100,
            // and 16 gives 1300 / 27f ≈ 48.1.
            setProgress((callSpaceItem - 3) * 100 / 27f)
        }

        if (callStatus) setLly.visibility = View.VISIBLE else setLly.visibility = View.GONE


        switchBtn.setChangeListener(object : SwitchButton.ChangeListener {
            override fun onCheckChanged(isChecked: Boolean) {
                // READ_PHONE_STATE is checked only on API 23 and up. If it is missing, the request
                // result arrives later through subscribe. A denial then clears callStatus, hides
                // the panel, saves and broadcasts again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (isChecked) {
                        if (PermissionHelper.hasPermission(this@CallReminderActivity, Manifest.permission.READ_PHONE_STATE)){
                            callStatus = true
                            setLly.visibility = View.VISIBLE
                        } else PermissionHelper.requestPermission(this@CallReminderActivity, Manifest.permission.READ_PHONE_STATE).subscribe {
                            this@CallReminderActivity.callStatus=it.isGranted()
                            if (it.isGranted()) {
                                setLly.visibility = View.VISIBLE
                            }else{
                                setLly.visibility = View.GONE
                                PermissionHelper.showToast(getContext(), getString(R.string.android_permission_request_read_phone_after))
                                saveCallSettings()
                                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(
                                    Intent(BraceletSettingActivity.BROADCAST_REFRESH_SETTING)
                                )
                            }
                        }
                    }
                }

                // Runs right after the block above, without waiting for any permission result. The
                // checked state is therefore saved and broadcast at once, and a later denial in
                // the callback overwrites it.
                this@CallReminderActivity.callStatus = isChecked
                if (isChecked) setLly.visibility = View.VISIBLE
                else setLly.visibility = View.GONE

                saveCallSettings()

                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(
                    Intent(BraceletSettingActivity.BROADCAST_REFRESH_SETTING)
                )
            }

            override fun onTargetCheckChanged(position: Int, isChecked: Boolean) {
            }
        })

        seekBar.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
            override fun onProgressFinally(progress: Int, progressFloat: Float) {
            }

            override fun onProgressChanged(progress: Int, progressFloat: Float) {
                // Integer division truncates the value. Progress 50 gives 3 + 1350 / 100 = 16, and
                // progress 100 gives 30. Only the label is updated here.
                callSpaceItem = 3 + progress * 27 / 100
                progressTv.text = StringUtils.formatResourceArgs(this@CallReminderActivity, R.string.incomingCallTimeDescription, callSpaceItem.toString())
            }

            // Saving waits until the finger lifts, so dragging does not cause repeated preference
            // writes. No broadcast is sent for seek bar changes.
            override fun onProgressActionUp(progress: Int, progressFloat: Float) {
                saveCallSettings()
            }

        })
    }


    /**
     * Layout that BaseActivity inflates, and initView looks up its views by id.
     */
    override val resId: Int
        get() = R.layout.activity_call_reminder
}
