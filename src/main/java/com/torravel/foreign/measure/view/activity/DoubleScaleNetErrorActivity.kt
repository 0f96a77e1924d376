/*
 * Shows an error screen for a device model passed in the launch intent, with one setup button that
 * restarts pairing. createIntent packs the model under EXTRA_MODEL, and initView unpacks it into
 * deviceModel and wires the button. onSetupClick then reads deviceModel to pick the next screen,
 * so initView must run before any click is handled. findCachedView keeps a per-activity map of
 * views it has looked up, and clearViews empties that map.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.measure.utils.isSupportWifiScan
import com.torravel.foreign.wifidevice.wifiview.activity.NativeWifiSacleActivity
import com.torravel.foreign.measure.view.view.PairTipsActivity
import com.torravel.health.extension.setRoundBackground
import kotlin.jvm.JvmStatic

class DoubleScaleNetErrorActivity : BaseActivity() {
    @JvmField
    var `_$_findViewCache`: MutableMap<Int, View> = mutableMapOf()
    /**
     * Set only in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var deviceModel: TorraVelDeviceModel
    companion object {
        const val EXTRA_MODEL = "extra_model"
        @JvmStatic
        fun createIntent(context: Context, torraVelDeviceModel: TorraVelDeviceModel): Intent {

            // The model goes in through the Parcelable overload of putExtra, and initView reads it
            // back under the same key.
            return Intent(context, DoubleScaleNetErrorActivity::class.java).putExtra(EXTRA_MODEL, torraVelDeviceModel)
        }
    }
    private fun onSetupClick(view: View) {
        // Wi-Fi products open PairTipsActivity with the model in a Bundle under "device"; every
        // other category opens NativeWifiSacleActivity, which reads no model.
        if (isSupportWifiScan(deviceModel.productCategory)) {
            var handlerBundle: Bundle = Bundle()
            handlerBundle.putParcelable("device", deviceModel)
            startActivity(PairTipsActivity.createIntent(this@DoubleScaleNetErrorActivity, handlerBundle))
        } else {
            startActivity(Intent(this@DoubleScaleNetErrorActivity, NativeWifiSacleActivity::class.java))
        }
    }
    override fun initView() {
        // The extra must be a TorraVelDeviceModel stored under EXTRA_MODEL, as createIntent does; a
        // missing extra makes !! throw NullPointerException and any other Parcelable fails the
        // cast.
        deviceModel = getIntent().getParcelableExtra<Parcelable>(EXTRA_MODEL)!! as TorraVelDeviceModel
        findViewById<Button>(R.id.setup_btn).apply {
            setRoundBackground(getThemeColor(), Color.WHITE)
            this.setOnClickListener { onSetupClick(it) }
        }
    }

    fun clearViews() {
        `_$_findViewCache`.clear()
    }

    /**
     * Returns the cached view for key, or else looks it up with findViewById and caches a hit; a
     * miss is not stored, so later calls try the lookup again.
     */
    fun findCachedView(key: Int): View? {
        val cache = `_$_findViewCache`
        var view = cache[key]
        if (view == null) {
            view = findViewById(key)
            if (view != null) {
                cache[key] = view
            }
        }
        return view
    }

    override val layoutResId: Int
        get() = R.layout.activity_double_scale_net_error
}
