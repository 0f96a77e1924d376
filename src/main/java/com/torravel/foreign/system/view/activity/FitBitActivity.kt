package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import baseui.TitleBarActivity
import com.enerplex.plus.R

/** The FitBitActivity screen: the connection state of this health service (none is reachable here, so it reads as not connected). */
class FitBitActivity : TitleBarActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, FitBitActivity::class.java)

        fun newIntent(context: Context): Intent = createIntent(context)
    }

    override val resId: Int
        get() = R.layout.activity_health_service

    override fun initViewState() {
        titleBar()?.setTitleText(getString(R.string.fit_bit))
        findViewById<TextView>(R.id.health_service_state).setText(R.string.health_service_not_connected)
    }
}
