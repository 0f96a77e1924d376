/*
 * Screen that scans for nearby Bluetooth devices to bind, shows each found device in a wave view
 * and passes taps on it to the presenter. initData reads the launch extras and registers a local
 * receiver for flow broadcasts. When the has_ble_check extra is set, it also registers a system
 * receiver for adapter state; onDestroy undoes both under the same condition. The presenter drives
 * the screen through the BleScanView callbacks: startScan starts the wave, onScanDevice adds each
 * device and swaps the full-screen tips panel for the normal title bar, and clearDevices empties
 * the list. With the check on, navigateByBleState either closes this screen or opens a screen to
 * fix the state, depending on the flag it is given.
 */
package com.torravel.foreign.measure.view.view

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import blecheck.BleStateChecker

import bluetooth.BluetoothStatus

import com.enerplex.plus.R
import com.torravel.foreign.base.dialog.GlobalDialogActivity
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.measure.ble.BleCheckHelper
import com.torravel.foreign.measure.ble.buildBleDialog
import com.torravel.foreign.measure.presentation.BleScanPresenter
import com.torravel.foreign.measure.presentation.BleScanView
import com.torravel.foreign.measure.view.activity.OpenBleSwitchActivity
import com.torravel.foreign.measure.view.activity.OpenGpsSwitchActivity
import com.torravel.foreign.measure.view.activity.OpenLocationPermissionActivity
import com.torravel.foreign.measure.widget.BleWaveView
import com.torravel.foreign.other.toast.ToastMaker
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.system.model.ble.ScanDevice
import com.torravel.foreign.system.view.activity.BleDetectionDescActivity
import com.torravel.foreign.system.view.activity.BluetoothPermissionDescActivity
import com.torravel.health.base.KotlinActivityWithPresenter
import com.torravel.health.extension.applyTextStyle

import display.DisplayUtils

import io.reactivex.Observable

import org.jetbrains.anko.alignParentBottom
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

import viewid.ViewIdGenerator

class BindDeviceActivity : KotlinActivityWithPresenter<BleScanPresenter, BleScanView>(), BleScanView {
    /**
     * Created with the field, so these scan settings are in place before any lifecycle callback.
     * The scan is continuous, tagged with SCAN_ID and in bind mode, and it starts with no device
     * found until onScanDevice sets that flag.
     */
    override val presenter: BleScanPresenter =BleScanPresenter(this).apply {
        setContinuousScan(true)
        setScanId(SCAN_ID)
        setDeviceFound(false)
        setBindMode(true)
    }
    /**
     * 1表示添加宝宝设备
     */
    private var fromType: Int = 0
    /**
     * Copied from the HAS_BLE_CHECK extra in initData. It gates registering and unregistering
     * bluetoothReceiver and the state check in onResume, so it must not change after initData.
     */
    var hasBleCheck = false
    /**
     * Passed to navigateByBleState: true closes this screen on a bad state, and false opens the
     * matching fix-up screen. It is false only inside the adapter turning-off callback and is
     * reset to true right after each use.
     */
    private var  bleStateChecking = true

    /**
     * 扫描提示是否已切换
     */
    private var isShowScanWave=false

    override fun checkBleEnabled(): Boolean = BleCheckHelper.isBleReady(this)

    private val bluetoothReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent==null) {
                return
            }
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // Only the turning-off transition is handled; other states, and the -1 default
                    // when the extra is missing, are ignored. The flag is lowered for this one
                    // call, so the user is sent to a fix-up screen instead of this screen closing.
                    if(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_TURNING_OFF){
                        bleStateChecking = false
                        navigateByBleState(bleStateChecking)
                        bleStateChecking = true
                    }
                }

            }
        }
    }
    /**
     * 跳转方式
     * true 主页跳转 false 其他
     */
    var isFromMain = true

    /**
     * Listens on the app-local bus and is registered in initData and unregistered in onDestroy.
     * Three actions just close the screen, and a detection request opens the detection help screen
     * and then closes this one. A scan timeout opens the global dialog with type 2 while this
     * screen stays open.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                when (intent.action) {
                    "broadcast_re_search"->presenter.reSearch()

                    "broadcast_ble_finish"->{
                        finish()
                    }
                    "broadcast_ble_detection"->{
                        startIntent(BleDetectionDescActivity.newIntent(this@BindDeviceActivity))
                        finish()
                    }
                    "broadcast_measure_finish"->{
                        finish()
                    }
                    "broadcast_scan_over_time"->{
                        startIntent(GlobalDialogActivity.newIntent(this@BindDeviceActivity, 2))
                    }
                    "broadcast_measure_tips_finish"->{
                        finish()
                    }
                }
            }

        }
    }

    /**
     * Builds a RelativeLayout with the header on top and the wave view filling the space below it.
     * The tips panel is added last, so it is drawn over the wave view. This also assigns tipsTv,
     * bleWaveView and tipsLl, which updateTitleBar reads, so it must run before initData.
     */
    override fun buildLayout() {
        relativeLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            backgroundColor = Color.WHITE
            val header = verticalLayout {
                id = ViewIdGenerator.generateViewId()
                titleBar {
                    title = context.resources.getString(R.string.bind_device)
                    setTitleBarBackListener {
                        // When entered from main, the back action reopens MainActivity with tab
                        // index -1 and clears activities above it; this screen finishes in either
                        // case. updateTitleBar later replaces this listener.
                        if (isFromMain){

                            val intent = MainActivity.newTabIntent(context, -1).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(intent)
                        }
                        finish()
                    }
                }
                textView {
                    id = ViewIdGenerator.generateViewId()
                    text = getString(R.string.step_or_light)
                    applyTextStyle()
                    gravity = Gravity.CENTER_HORIZONTAL
                    tipsTv = this
                }.lparams(matchParent,wrapContent){
                   topMargin = dip(20)
                    bottomMargin=dip(10)
                }
            }.lparams(matchParent, wrapContent)
            /**
             * 波纹视图
             */
            bleWaveView = BleWaveView(context, themeColor).apply {
                layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent).apply {
                    alignParentBottom()
                    below(header)
                }
                // A tap on a device in the wave is handed to the presenter together with the
                // tapped item.
                setClickListener { presenter.onDeviceClick(it) }
            }
            addView(bleWaveView)

            /**
             * tips部分
             */
            tipsLl = verticalLayout {
                backgroundColor = Color.WHITE
                // Starts hidden; updateTitleBar alone decides when it shows or hides.
                visibility = View.GONE
                textView {
                    text = context.getString(R.string.device_weightup_title)
                    textSize = 30f
                    textColor = resources.getColor(R.color.color1)
                }.lparams(wrapContent, wrapContent){
                    topMargin=DisplayUtils.dpToPx(80f)
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                imageView {
                    // The frame animation starts as soon as the view is built, even while the
                    // panel is still hidden.
                    imageResource = R.drawable.anim_plz_weight
                    (drawable as AnimationDrawable).start()
                }.lparams(wrapContent, wrapContent){
                    topMargin=DisplayUtils.dpToPx(45f)
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }.lparams(matchParent, matchParent) {
                // This margin is in raw pixels, unlike the dip-based margins above.
                topMargin = 120
                // 设置的是外层 relativeLayout 的 gravity
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }
    /**
     * 初始化参数数据
     */
    override fun initData() {
        // Missing extras fall back to fromType 0, isFromMain true and no Bluetooth check. For
        // example, an intent from newIntentWithFormType carries no key_is_from_main, so isFromMain
        // stays true.
        fromType = intent.getIntExtra("bind_device_form_type",0)
        isFromMain=intent.getBooleanExtra("key_is_from_main", true)
        hasBleCheck=intent.getBooleanExtra(HAS_BLE_CHECK, false)
        presenter.setHasBleCheck(hasBleCheck)
        presenter.setCheckBleState(hasBleCheck)
        ConfigStore.put("key_is_from_main", isFromMain)
        val scanFilter = IntentFilter()
        scanFilter.addAction("broadcast_scan_over_time")//扫描设备超时
        scanFilter.addAction("broadcast_re_search")//重新匹配
        scanFilter.addAction("broadcast_ble_detection")//蓝牙连接检测
        scanFilter.addAction("broadcast_ble_finish")
        scanFilter.addAction("broadcast_measure_tips_finish")
        scanFilter.addAction("broadcast_measure_finish")

        // Registered before initScan, so broadcasts sent once the scan is under way reach this
        // screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, scanFilter)
        if (hasBleCheck){
            val filter = IntentFilter()
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            // 系统蓝牙广播只能通过 Context 注册接收
            registerReceiver(bluetoothReceiver,filter)
        }
        presenter.initScan()
        // Called with isBluetoothDisabled(), so the tips panel and bare title bar appear when the
        // adapter is off, and the normal title bar appears when it is on.
        updateTitleBar(isBluetoothDisabled())
    }


    fun isBluetoothDisabled(): Boolean = !BluetoothStatus.isEnabled()

    /**
     * Refreshes the title bar from the current adapter state before emptying the wave view's
     * device list.
     */
    override fun clearDevices() {
        updateTitleBar(isBluetoothDisabled())
        bleWaveView.devices.clear()
    }

    /**
     * Does nothing for a GONE view, so the listener's callbacks never run in that case. fillAfter
     * keeps the last frame once the animation ends.
     */
    private fun animateView(view: View, animRes: Int, animationListener: Animation.AnimationListener) {
        if (view.visibility == View.GONE) {
            return
        }
        val animation = AnimationUtils.loadAnimation(this, animRes)
        animation.fillAfter = true
        animation.setAnimationListener(animationListener)
        view.animation = animation
        view.startAnimation(animation)
    }

    /**
     * 更新标题栏
     */
    private fun updateTitleBar(bleEnabled: Boolean) {
        // true always shows the tips panel with an empty title and a back button that only
        // finishes. It also resets isShowScanWave, so the fade in the last branch can run again
        // later.
        if (bleEnabled) {
            isShowScanWave=false
            tipsLl.visibility = View.VISIBLE
            with(titleBar!!) {
                title = ""
                bottomLineView.visibility = View.GONE
                rightIv.visibility = View.GONE
                backBtn.apply {
                    setImageResource(R.mipmap.title_bar_logo_back_gray)
                    setOnClickListener {
                        finish()
                    }
                }
            }
        } else if (!isBluetoothDisabled()) {
            // Reached with false while the adapter is on. The panel is hidden at once without
            // animation, and the title, bottom line, right icon and a back action that returns to
            // main when isFromMain are restored.
            tipsLl.visibility = View.GONE
            with(titleBar!!) {
                title = context.resources.getString(R.string.bind_device)
                bottomLineView.visibility = View.VISIBLE
                rightIv.visibility = View.VISIBLE
                backBtn.apply {
                    setImageResource(R.mipmap.title_bar_logo_back_gray)
                }
                setTitleBarBackListener {
                    if (isFromMain) {
                        val intent = MainActivity.newTabIntent(context, -1).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                        finish()
                    } else {
                        finish()
                    }
                }
            }
            // Records that the switch away from the tips panel has happened, which stops the fade
            // in the last branch until true is passed again.
            if (!isShowScanWave){
                isShowScanWave=true
            }else{
                return
            }
        } else {
            // Reached with false while the adapter is off: the panel fades out only once, and the
            // title bar is restored when the fade starts, not when it ends. Example: two devices
            // found in a row call this twice; the first call sets isShowScanWave and starts the
            // fade, and the second is skipped by the flag.
            if (tipsLl.visibility!=View.GONE) {
                if (!isShowScanWave) {
                    isShowScanWave = true
                    animateView(tipsLl, R.anim.alpha_out, object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation?) {}
                        override fun onAnimationEnd(animation: Animation?) {
                            tipsLl.visibility = View.GONE
                        }

                        override fun onAnimationStart(animation: Animation?) {
                            with(titleBar!!) {
                                title = context.resources.getString(R.string.bind_device)
                                bottomLineView.visibility = View.VISIBLE
                                rightIv.visibility = View.VISIBLE
                                backBtn.apply {
                                    setImageResource(R.mipmap.title_bar_logo_back_gray)
                                }
                                setTitleBarBackListener {
                                    if (isFromMain) {
                                        val intent = MainActivity.newTabIntent(context, -1).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        startActivity(intent)
                                        finish()
                                    } else {
                                        finish()
                                    }
                                }
                            }
                        }

                    })
                }
            }
        }


    }

    override fun stopScanAnimation() {
        bleWaveView.stopWave()
    }
    /**
     * 开始扫描
     */
    override fun startScan() {
        // The support check runs until it passes once; after the flag is stored, later scans start
        // the wave directly. If the call returns null, a toast is shown, the wave does not start
        // and the flag stays false, so the check repeats on the next scan.
        if (!ConfigStore.getBoolean("KEY_BLE_OPEN_ALERT", false)) {
            if (com.dravanex.qnble.utils.ener0Oenerenero_2.enerPribeLix(ctx) == null) {
                ToastMaker.show(ctx, R.string.current_device_not_support_bluetooth)
                return
            }
            ConfigStore.put("KEY_BLE_OPEN_ALERT", true)
        }
        bleWaveView.startWave()
    }


    override fun createBleDialog(dialogButtonClickListener: BaseDialog.OnDialogClickListener): Dialog {
       return buildBleDialog(this, dialogButtonClickListener)
    }

    override fun onBackPressed() {
        // The base handling runs first. Afterwards, when entered from main, the home screen opens
        // with CLEAR_TOP; otherwise finish is called.
        super.onBackPressed()
        if (isFromMain){
            val intent = MainActivity.createHomeIntent(this).apply {   flags=Intent.FLAG_ACTIVITY_CLEAR_TOP}
            startActivity(intent)
        }else{
            finish()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // This condition must match the one in initData, since unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if (hasBleCheck) {
            unregisterReceiver(bluetoothReceiver)
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }
    override fun requestBlePermissions(): Observable<Boolean> {
        return BleCheckHelper.requestPermissions(this)

    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        // bleStateChecking is true here, so on each resume with the check on, a bad Bluetooth, GPS
        // or permission state closes this screen.
        if (hasBleCheck){
            navigateByBleState(bleStateChecking)
            bleStateChecking = true
        }
        presenter.onResume()
    }
    override fun finishToMain() {
        // A fromType of 1 sends broadcast_baby_bind_device and closes without opening
        // MainActivity. Any other value opens MainActivity on tab 0 and clears activities above
        // it.
        if (fromType==1){
            LocalBroadcastManager.getInstance(this@BindDeviceActivity).sendBroadcast(Intent("broadcast_baby_bind_device"))
            finish()
            return
        }
        val intent = MainActivity.newTabIntent(this, 0).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()

    }

    /**
     * Each of the five BleStateChecker states leads to one outcome: with checkSystem true the
     * screen closes, and with false the screen that fixes it opens. The two Bluetooth states share
     * OpenBleSwitchActivity, and any other state does nothing.
     */
    fun navigateByBleState(checkSystem: Boolean) {
        val state = BleStateChecker.getState(ctx)
        if (state == BleStateChecker.BLE_DISABLED) {
            if (checkSystem){
                finish()
            }else{
                startActivity(OpenBleSwitchActivity.getStartIntent(ctx))
            }
        } else if (state == BleStateChecker.BLE_NOT_READY) {
            if (checkSystem){
                finish()
            }else{
                startActivity(OpenBleSwitchActivity.getStartIntent(ctx))
            }

        } else if (state == BleStateChecker.GPS_DISABLED) {
            if (checkSystem){
                finish()
            }else{
                startActivity(OpenGpsSwitchActivity.getStartIntent(ctx))
            }

        } else if (state == BleStateChecker.NO_LOCATION_PERMISSION) {
            if (checkSystem){
                finish()
            }else{
                startActivity(OpenLocationPermissionActivity.newIntent(ctx))
            }

        } else if (state == BleStateChecker.NO_BLUETOOTH_PERMISSION) {
            if (checkSystem){
                finish()
            }else{
                startActivity(BluetoothPermissionDescActivity.getStartIntent(ctx))
            }

        }

    }
    override fun onScanDevice(scanDevice: ScanDevice) {
        com.dravanex.qnble.utils.enerOener0OOo_2.enerDalteTix(BindDeviceActivity::class.java.simpleName, "设备准备显示到界面上")
         // Passing false takes the second or third branch of updateTitleBar, depending on the
         // adapter, so the tips panel leaves once a device is found. The presenter is then told a
         // device was found before the device is added to the wave.
         updateTitleBar(false)
         presenter.setDeviceFound(true)
         bleWaveView.addDevice(scanDevice)
    }

    override fun onScanStop() {

    }

    /**
     * Set in buildLayout; reading any of these three fields earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bleWaveView: BleWaveView
    lateinit var tipsTv: TextView
    lateinit var tipsLl: LinearLayout


    companion object {
        const val SCAN_ID = "bind_device_activity_scan"
        const val HAS_BLE_CHECK = "has_ble_check"
        /**
         * Sets only key_is_from_main, so the screen runs without the Bluetooth state check and
         * with fromType 0.
         */
        fun newIntent(context: Context, isFromMain:Boolean=true): Intent {
            return Intent(context, BindDeviceActivity::class.java).putExtra( "key_is_from_main",isFromMain)
        }
        fun newIntentWithBleCheck(context: Context, hasBleCheck: Boolean = false, isFromMain:Boolean = true): Intent {
            return Intent(context, BindDeviceActivity::class.java).putExtra( "key_is_from_main",isFromMain)
                .putExtra(HAS_BLE_CHECK,hasBleCheck)
        }

        /**
         * Sets no key_is_from_main, so initData takes true for it.
         */
        fun newIntentWithFormType(context: Context,fromType :Int=0,hasBleCheck:Boolean =false): Intent {
            return Intent(context, BindDeviceActivity::class.java).putExtra("bind_device_form_type",fromType)
                .putExtra(HAS_BLE_CHECK,hasBleCheck)
        }

        // The names other screens start this one with.
        fun createIntent(context: Context, isFromMain: Boolean = true): Intent = newIntent(context, isFromMain)

        /**
         * Example: createIntent(ctx, 1) gives fromType 1, no check and isFromMain true, so
         * finishToMain sends the baby bind broadcast instead of opening MainActivity.
         */
        fun createIntent(context: Context, fromType: Int): Intent = newIntentWithFormType(context, fromType)

        /**
         * This and getCallIntent both equal newIntent with isFromMain true.
         */
        fun createScaleIntent(context: Context): Intent = newIntent(context)

        fun getCallIntent(context: Context): Intent = newIntent(context)
    }

}
