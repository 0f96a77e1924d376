package com.torravel.foreign.base

import android.app.Application
import android.content.Context
import android.graphics.Color
import com.torravel.foreign.domain.base.dao.DaoManager
import com.torravel.foreign.domain.base.http.ApiConfig
import com.torravel.foreign.domain.other.config.ConfigStore
import galneVo.ThemeHelper

/**
 * The application: opens the settings store and the database, reads the backend setting and
 * keeps the theme colour that the screens read.
 */
class BaseApplication : Application() {

    var themeColor: Int = 0
        private set

    var invertedThemeColor: Int = 0
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = this
        ConfigStore.init(this)
        DaoManager.init(this)
        ApiConfig.init(this)
        refreshThemeColor()
    }

    /**
     * Reads the chosen theme colour again, after the user picks another.
     */
    fun refreshThemeColor() {
        themeColor = resources.getColor(ThemeHelper.getThemeColorRes(this), theme)
        invertedThemeColor = Color.rgb(255 - Color.red(themeColor), 255 - Color.green(themeColor), 255 - Color.blue(themeColor))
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
