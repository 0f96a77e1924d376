/*
 * Presents a statement the user must acknowledge before continuing. Tapping the check row flips
 * haveRead and swaps the tick image. The confirm button then either shows a dialog asking the user
 * to read the statement, or acts on the local user from mUserRepository. With no local user, it
 * clears Fitbit credentials, logs out and opens registration. With one, it resets stored user
 * state and the token, deletes local users, inserts that user again and restarts into
 * MainActivity.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.enerplex.plus.R
import com.torravel.foreign.domain.base.http.HttpConfig
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.other.fitbit.FitbitAuthManager
import com.torravel.foreign.user.dialog.ConfirmDialog
import com.torravel.foreign.user.model.UserStore
import base.BaseActivity
import drawables.ShapeDrawables
import model.User
import shape.ShapeUtils
import session.SessionManager
import kotlin.jvm.JvmStatic

class GdprDescActivity : BaseActivity() {

    /**
     * Starts false on each new instance, so the box begins unticked and confirm shows the dialog
     * until the row has been tapped an odd number of times.
     */
    private var haveRead: Boolean = false

    /**
     * Built on the first click that needs it, then reused for the find, delete and insert calls.
     */
    private val mUserRepository:UserRepositoryImpl by lazy {
        UserRepositoryImpl()
    }

    private fun logoutAndGoToRegister() {
        FitbitAuthManager.setCredentials(null)
        SessionManager.logout(this)
        // Started without flags and without finishing, so this screen stays beneath registration
        // in the back stack.
        startActivity(RegisterActivity.newIntent(this, false, 1))
    }

    /**
     * The user passed in is read before any clearing, so the reset and delete steps run first and
     * the same object is inserted afterwards.
     */
    private fun saveAndGoToMain(tourist: User) {
        UserStore.Manager.clearUser()
        HttpConfig.setToken("")
        mUserRepository.deleteLocalUsers()
        mUserRepository.insertUser(tourist)
        FitbitAuthManager.setCredentials(null)
        SessionManager.logout(this)
        val it = MainActivity.createLoginIntent(this, true)
        // NEW_TASK with CLEAR_TASK finishes every activity in the task, this one included, so
        // pressing back in MainActivity cannot return here.
        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(it)
    }
    override fun initView() {
        val readIv = findViewById<ImageView>(R.id.readIv)
        val checkLayout = findViewById<LinearLayout>(R.id.check_layout)
        checkLayout.setOnClickListener {
            // Each tap inverts the flag. A ticked state shows the check drawable tinted with the
            // theme colour, and an unticked state shows the plain uncheck drawable.
            haveRead = !haveRead
            if (haveRead) {
                readIv.setImageDrawable(ShapeDrawables.createTintedBitmapDrawable(this, this.getThemeColor(), R.drawable.new_check))
            } else {
                readIv.setImageDrawable(this.resources.getDrawable(R.drawable.new_uncheck))
            }
        }

        val confirmBtn = findViewById<Button>(R.id.confirmBtn)
        confirmBtn.background = ShapeUtils.createBackground(getThemeColor())
        confirmBtn.setOnClickListener {
            if (haveRead) {
                // The lookup result picks the branch: null leads to registration, while a found
                // user is passed to saveAndGoToMain.
                val curUser = mUserRepository.findLocalUser()
                if (curUser == null) {
                    logoutAndGoToRegister()
                } else {
                    saveAndGoToMain(curUser)
                }
            } else {
                // The dialog has one button and leaves haveRead unchanged, so the user still has
                // to tap the check row.
                val commonDialog = ConfirmDialog<Any>(this)
                commonDialog.setTitle(getString(R.string.please_read_the_above_statement))
                commonDialog.setSingleButton(getString(R.string.sure))
                commonDialog.setCancelable(true)
                commonDialog.show()
            }
        }
    }

    override val resId: Int
        get() = R.layout.activity_gdpr_desc

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, GdprDescActivity::class.java)
        }
    }
}
