package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.view.fragment.NotificationFragment

/**
 * The message centre: the notices (NotificationFragment), newest first as the backend sends them.
 */
class NewSystemMessageActivity : BaseActivity() {

    override val layoutResId: Int
        get() = R.layout.new_system_message_activity

    override fun initView() {
        titleBar?.setTitle(getString(R.string.new_system_message_title))
        supportFragmentManager.beginTransaction()
            .replace(R.id.newSystemMessageContainer, NotificationFragment.newInstance())
            .commit()
    }

    /** Builds intents for callers that hold a creator rather than the class. */
    class IntentCreator {
        fun createIntent(context: Context): Intent = newIntent(context)
    }

    companion object {
        /** Which red dot sent the user here: 0 notice, 1 message. */
        @JvmStatic
        var messageType: Int = 0

        @JvmField
        val intentCreator = IntentCreator()

        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, NewSystemMessageActivity::class.java)

        @JvmStatic
        fun createIntent(context: Context): Intent = newIntent(context)

        @JvmStatic
        fun getIntent(context: Context): Intent = newIntent(context)
    }
}
