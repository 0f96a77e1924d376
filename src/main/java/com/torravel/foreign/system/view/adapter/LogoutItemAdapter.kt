/*
 * Builds the logout row: an 80dp-tall layout holding one centred 310x42dp button whose label and
 * confirmation dialog depend on the stored guest flag. createView must run before bind, because
 * bind recolours the button that createView stores in logoutBtn. Confirming either dialog calls
 * logout, which clears the user and the token, resets the guest flag and announces the logout
 * inside the app.
 */
package com.torravel.foreign.system.view.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.enerplex.plus.R
import com.torravel.foreign.adapter.BaseItemAdapter
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.domain.base.http.HttpConfig
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.other.widget.dialog.MessageDialog
import com.torravel.foreign.user.dialog.ConfirmDialog
import com.torravel.health.extension.setRoundBackground
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.sdk15.listeners.onClick
import com.torravel.foreign.user.model.UserStore

class LogoutItemAdapter(private val backgroundColor: Int) : BaseItemAdapter<String>() {

    /**
     * This is assigned inside createView, so reading it in bind before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var logoutBtn: Button

    override fun createView(context: Context): RelativeLayout {
        return context.relativeLayout {
            // The row height is fixed at 80dp, and Anko's dip converts it to pixels for the
            // current screen density.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(80))
            logoutBtn = button {
                setPadding(0, 0, 0, 0)
                // Read once when the view is built and captured by the click handler: guest
                // mode is the stored key_is_tourist_enter flag.
                val isTouristMode = ConfigStore.getBoolean("key_is_tourist_enter", false)
                // The label comes from the same flag the click handler captures, so the text and
                // the dialog always agree for one built view.
                text = if (isTouristMode) {
                    context.getString(R.string.exit_tourist_mode)
                } else {
                    context.resources.getString(R.string.MyViewController_logout)
                }
                setRoundBackground(backgroundColor, Color.WHITE)
                onClick {
                    // Guests get a cancel/confirm dialog that explains leaving guest mode, and
                    // signed-in users get a message dialog asking them to log out.
                    if (isTouristMode) {
                        ConfirmDialog<Any>(context)
                            .setContent(context.getString(R.string.exit_tourist_mode_desc))
                            .setButtons(context.getString(R.string.cancel), context.getString(R.string.sure))
                            .setCallback(object : ConfirmDialog.Callback<Any> {
                                override fun onConfirm(data: Any?) = logout()
                                // Cancelling does nothing here, so the session and the guest flag
                                // stay unchanged.
                                override fun onCancel(data: Any?) {}
                            })
                            .show()
                    } else {
                        MessageDialog.Builder()
                            .setMessage(context.getString(R.string.MyViewController_doLogOut))
                            .setContext(context)
                            .setConfirmListener {
                                logout()
                            }
                            .build()
                            .show()
                    }
                }
            }.lparams(dip(310), dip(42)) {
                topMargin = dip(20)
                gravity = Gravity.CENTER
            }
        }
    }

    override fun bind(data: String, index: Int) {
        // The application theme colour (the colour picked on the theme screen); it replaces the
        // build-time colour on every bind.
        val themeColor = BaseApplication.getInstance().themeColor
        logoutBtn.setRoundBackground(themeColor, Color.WHITE)
    }

    // Clears the session, leaves tourist mode and notifies listeners of the logout
    private fun logout(){
        UserStore.Manager.clearUser()
        HttpConfig.setToken("")
        // Resetting the flag means the next createView labels the button as a normal logout, while
        // a button that is already built keeps its captured guest label and dialog until it is
        // rebuilt.
        ConfigStore.put("key_is_tourist_enter", false, 0L, 1)
        // LocalBroadcastManager keeps this broadcast inside the app process, and receivers
        // registered for this action string handle the rest.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("kit_new_action_user_logout"))

    }

}
