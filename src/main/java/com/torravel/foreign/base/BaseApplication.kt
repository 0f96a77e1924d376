package com.torravel.foreign.base

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.torravel.foreign.domain.base.dao.DaoManager
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.base.http.ApiConfig
import com.torravel.foreign.domain.other.cache.AppCache
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.health.base.RetrofitService
import com.torravel.foreign.system.view.widget.DeviceLocker
import galneVo.ThemeHelper

/**
 * The application: opens the settings store and the database, points the HTTP client at the
 * backend setting and keeps the theme colour that the screens read.
 */
class BaseApplication : Application() {

    var themeColor: Int = 0
        private set

    var invertedThemeColor: Int = 0
        private set

    val deviceManager: DeviceLocker by lazy { DeviceLocker(this) }

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = this
        ConfigStore.init(this)
        DaoManager.init(this)
        ApiConfig.init(this)
        com.dravanex.plus.qnlogutils.QNLogManager.init(com.dravanex.plus.qnlogutils.QnLogger(7, filesDir.path))
        ApiClient.init(this, AppCache.get(this))
        RetrofitService.okHttpClient = ApiClient.getInstance().httpClient
        refreshThemeColor()
        com.yolanda.health.qnbaselibrary.ActivityStack.register(this)
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
            .registerReceiver(debugErrorReceiver, android.content.IntentFilter("broadcast_debug_error"))
    }

    /** Shows the HTTP client's debug-error broadcast (code, message, URL) in DebugErrorDialogActivity. */
    private val debugErrorReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val popup = com.torravel.foreign.base.dialog.DebugErrorDialogActivity.newIntent(this@BaseApplication,
                intent.getIntExtra("extra_error_code", 0), intent.getStringExtra("extra_error_msg") ?: "",
                intent.getStringExtra("extra_error_url") ?: "")
            startActivity(popup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * Reads the chosen theme colour again, after the user picks another.
     */
    fun refreshThemeColor() {
        themeColor = resources.getColor(ThemeHelper.getThemeColorRes(this), theme)
        invertedThemeColor = Color.rgb(255 - Color.red(themeColor), 255 - Color.green(themeColor), 255 - Color.blue(themeColor))
    }

    /**
     * What an earlier app version left to be cleared at the next login (stored under
     * "key_upgrade_data"); empty when there is nothing.
     */
    fun getUpgradeData(): String = ConfigStore.getString("key_upgrade_data", "")

    /**
     * Sends the user to the welcome screen in logout mode ("kit_new_action_user_logout" and the
     * logout-type actions). WelcomeActivity is named by class name, as it is not built yet.
     */
    val logoutReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val welcome = Intent().setClassName(context, "com.torravel.foreign.user.view.activity.WelcomeActivity")
                .putExtra("logout_action", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(welcome)
        }
    }

    companion object {
        private lateinit var instance: BaseApplication

        @JvmStatic
        lateinit var appContext: Context
            private set

        @JvmStatic
        fun getInstance(): BaseApplication = instance
    }
}
