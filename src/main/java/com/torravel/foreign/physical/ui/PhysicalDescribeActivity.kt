package com.torravel.foreign.physical.ui

import android.content.Context
import android.content.Intent
import android.view.View
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.user.model.UserManager
import keys.StorageKeys

/**
 * What the body data is. Opened with [EXTRA_SHOW_START] it offers to go on: the user's flag is set
 * (the measure tab then opens the body data directly) and the body data opens.
 */
class PhysicalDescribeActivity : BaseActivity() {

    override val resId: Int
        get() = R.layout.activity_physical_describe

    override fun initView() {
        titleBar?.setTitle(getString(R.string.physical_data))
        val start = findViewById<View>(R.id.physicalStartBtn)
        start.visibility = if (intent.getBooleanExtra(EXTRA_SHOW_START, false)) View.VISIBLE else View.GONE
        start.setOnClickListener {
            ConfigStore.put(StorageKeys.physicalFlagKey(), true, UserManager.getUser()!!.serverId)
            startActivity(PhysicalCalcActivity.newIntent(this))
            finish()
        }
    }

    companion object {
        private const val EXTRA_SHOW_START = "key_show_start"

        fun newIntent(context: Context, showStart: Boolean): Intent =
            Intent(context, PhysicalDescribeActivity::class.java).putExtra(EXTRA_SHOW_START, showStart)
    }
}
