/*
 * Shows a screen whose themed button requests coarse and fine location permission and closes once
 * it is granted. A click calls PermissionRequester.request and subscribes to the Boolean it emits:
 * true finishes the activity, while false counts the refusal in ConfigStore under
 * KEY_ACTIVITY_PERMISSION. newIntent builds the intent that opens this screen.
 */
package com.torravel.foreign.measure.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Button
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.measure.ble.PermissionRequester
import shape.ShapeUtils
import kotlin.jvm.JvmStatic

class OpenLocationPermissionActivity : BaseActivity() {
    override val resId: Int
        get() {
            return R.layout.activity_open_location_permission
        }

    override fun refreshTheme() {
        findViewById<Button>(R.id.openLocationBtn).background =
            ShapeUtils.createBackground(getThemeColor())
    }

    override fun initView() {
        titleBar?.setBackAction { finish() }
        findViewById<Button>(R.id.openLocationBtn).setOnClickListener(ClickTransformListener2 { _ ->
            PermissionRequester.request(
                this, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
                .subscribe { aBoolean ->
                    if (aBoolean) {
                        finish()
                    } else {
                        // After repeated refusals the user is sent to the app's settings page
                        var time = ConfigStore.getInt("KEY_ACTIVITY_PERMISSION", 0)
                        // Stored counts 0 and 1 are only incremented, so the first two refusals do
                        // nothing visible. From 2 onward each refusal opens settings, which makes
                        // the third refusal the first to do so, and nothing here resets the count.
                        if (time < 2) {
                            ConfigStore.put("KEY_ACTIVITY_PERMISSION", time + 1)
                        } else {
                            val intent = Intent().apply {
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                // The package: URI points the details page at this app itself.
                                data = Uri.parse("package:" + context.packageName)
                            }
                            startActivity(intent)
                        }
                    }
                }
        })
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context) =
            Intent(context, OpenLocationPermissionActivity::class.java)
    }
}
