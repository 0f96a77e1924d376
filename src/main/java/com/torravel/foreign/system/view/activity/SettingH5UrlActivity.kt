/*
 * Lets the user pick one of several fixed H5 base addresses from buttons, shows the choice, stores
 * it through H5UrlHelper and then restarts the whole app. initView fills the address label from
 * H5UrlHelper.getUrl() and sends every button's click to the single onClick. onClick maps the
 * clicked view id to an address and passes it to applyUrl, which updates the label and storage.
 * restartApp then relaunches LauncherActivity in a fresh task and ends the current process.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.h5.util.H5UrlHelper
import com.torravel.foreign.main.view.activity.LauncherActivity

class SettingH5UrlActivity : BaseActivity(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingH5UrlActivity::class.java)
        }
    }

    override fun initView() {
        super.initView()
        // Shows the address stored before any button on this screen is pressed.
        findViewById<TextView>(R.id.current_url).text = H5UrlHelper.getUrl()

        titleBar?.apply {
            backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
            setTitleBarBackListener {
                finish()
            }
        }

        // All eight buttons share this activity as their listener, and onClick tells them apart
        // only by view id.
        findViewById<Button>(R.id.wyf_button).setOnClickListener(this)
        findViewById<Button>(R.id.lqq_button).setOnClickListener(this)
        findViewById<Button>(R.id.mx_button).setOnClickListener(this)
        findViewById<Button>(R.id.mzb_button).setOnClickListener(this)
        findViewById<Button>(R.id.oyj_button).setOnClickListener(this)
        findViewById<Button>(R.id.test_button).setOnClickListener(this)
        findViewById<Button>(R.id.api_button).setOnClickListener(this)
        findViewById<Button>(R.id.jw_button).setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.wyf_button -> applyUrl("http://192.168.2.227:4040")
            R.id.lqq_button -> applyUrl("http://192.168.2.169:4040")
            R.id.mx_button -> applyUrl("http://192.168.2.83:4040")
            R.id.mzb_button -> applyUrl("http://192.168.2.83:4040")
            R.id.oyj_button -> applyUrl("http://192.168.2.137:4040")
            R.id.test_button -> applyUrl("http://h5-test.example")
            R.id.api_button -> applyUrl("https://h5.example")
            R.id.jw_button -> applyUrl("http://192.168.2.66:4040")
        }

        // This runs after the when for any click, so a view id not listed above would still
        // restart the app without saving a new address.
        restartApp()
    }

    /**
     * 更改当前H5运行的地址
     */
    private fun applyUrl(url: String) {
        findViewById<TextView>(R.id.current_url).text = url
        H5UrlHelper.saveUrl(url)
    }

    /**
     * 重启应用程序
     */
    private fun restartApp() {
        val intent = Intent(this, LauncherActivity::class.java)
        // Combining NEW_TASK with CLEAR_TASK removes the existing activity stack, so
        // LauncherActivity starts as the only activity in a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)

        // 杀掉进程
        android.os.Process.killProcess(android.os.Process.myPid())

        // 结束虚拟机
        System.exit(0)
    }

    /**
     * This is the layout resource this screen hands to BaseActivity through the resId override.
     */
    override val resId: Int
        get() = R.layout.activity_setting_h5_url
}
