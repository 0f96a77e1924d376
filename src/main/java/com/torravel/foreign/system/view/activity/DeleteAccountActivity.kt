/*
 * Takes its layout from delete_account_activity. The delete button, tinted with the theme color,
 * only opens a MessageDialog. deleteAccount runs only from that dialog's confirm listener, so a
 * tap on its own changes nothing.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.base.http.HttpConfig
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.other.widget.dialog.MessageDialog
import com.torravel.foreign.user.model.UserStore

/**
 * Delete account: after a confirmation the account is marked deleted ("delete_account", which
 * sends the next start to the welcome screen), the session is cleared and the app logs out.
 */
class DeleteAccountActivity : BaseActivity() {

    override val resId: Int
        get() = R.layout.delete_account_activity

    override fun initView() {
        titleBar?.setTitle(getString(R.string.SystemViewController_delete_account))
        titleBar?.setThemeColor(themeColor)
        val deleteBtn = findViewById<Button>(R.id.deleteAccountBtn)
        deleteBtn.setBackgroundColor(themeColor)
        deleteBtn.setOnClickListener {
            MessageDialog.Builder()
                .setContext(this)
                .setMessage(getString(R.string.delete_account_confirm))
                .setConfirmListener { deleteAccount() }
                .build()
                .show()
        }
    }

    /**
     * The steps run in this order: mark the account deleted, clear the stored user, reset the
     * token, broadcast the logout, then close this screen.
     */
    private fun deleteAccount() {
        // Written before the session is cleared, so the flag is already stored when the logout
        // broadcast goes out.
        ConfigStore.put("delete_account", true, 0L, 1)
        UserStore.Manager.clearUser()
        HttpConfig.setToken("")
        // The logout itself is left to the receivers of kit_new_action_user_logout. This screen
        // only sends the broadcast and finishes.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("kit_new_action_user_logout"))
        finish()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, DeleteAccountActivity::class.java)
    }
}
