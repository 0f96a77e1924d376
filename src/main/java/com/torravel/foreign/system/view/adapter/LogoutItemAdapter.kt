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
import com.torravel.foreign.domain.base.http.HttpSession
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.other.widget.dialog.MessageDialog
import com.torravel.foreign.user.dialog.ConfirmDialog
import com.torravel.foreign.user.model.CurrentUserStore
import com.torravel.health.extension.setShapePressed
import org.jetbrains.anko.OooO0o_2
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.sdk15.listeners.onClick
import session.SessionCleaner
import theme.ThemeDefaults

/**
 * Row adapter holding a single logout button; its label and confirmation dialog depend on whether
 * the current user is in tourist mode.
 */
class LogoutItemAdapter(private val backgroundColor: Int) : BaseItemAdapter<String>() {

    /**
     * Set in createView; calling bindData before createView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var logoutBtn: Button

    override fun createView(context: Context): RelativeLayout {
        return context.relativeLayout {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(80))
            logoutBtn = button {
                setPadding(0, 0, 0, 0)
                // Read once when the view is built and captured by the click handler. A missing
                // user counts as not tourist.
                val isTouristMode = CurrentUserStore.loadCurrentUser()?.touristFlag == 1
                text = if (isTouristMode) {
                    context.getString(R.string.exit_tourist_mode)
                } else {
                    context.resources.getString(R.string.MyViewController_logout)
                }
                // Initial colour only; bindData replaces it with the saved theme colour on every
                // bind.
                setShapePressed(backgroundColor, Color.WHITE)
                onClick {
                    if (isTouristMode) {
                        ConfirmDialog.Builder(context)
                            .setContent(context.getString(R.string.exit_tourist_mode_desc))
                            .setCancelText(context.getString(R.string.cancel))
                            .setConfirmText(context.getString(R.string.sure))
                            .setThemeColor(BaseApplication.getInstance().themeColor)
                            .setOnConfirmListener {
                                logout()
                            }
                            .build()
                            .show()
                    } else {
                        MessageDialog.Builder()
                            .setMessage(context.getString(R.string.MyViewController_doLogOut))
                            .setContext(context)
                            .setButtonClickListener {
                                logout()
                            }
                            .build()
                            .show()
                    }
                }
            }.lparams(dip(310), dip(42)) {
                OooO0o_2.enerOener0OOo(this, dip(20))
                gravity = Gravity.CENTER
            }
        }
    }

    override fun bindData(data: String, index: Int) {
        // Falls back to ThemeDefaults.DEFAULT_THEME_COLOR when no "theme_color" value has been
        // saved.
        val themeColor = ConfigStore.getInt("theme_color", ThemeDefaults.DEFAULT_THEME_COLOR)
        logoutBtn.setShapePressed(themeColor, Color.WHITE)
    }

    // Clears the session, leaves tourist mode and notifies listeners of the logout
    private fun logout(){
        SessionCleaner.clear(context)
        HttpSession.setToken("")
        ConfigStore.put("key_is_tourist_enter", false, 0L, 1)
        // Sent after the session, token and tourist flag are cleared, so receivers see the
        // logged-out state.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("kit_new_action_user_logout"))

    }

}
