package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.Button
import android.widget.TextView
import base.BaseActivity
import com.enerplex.plus.R
import com.torravel.foreign.domain.user.repositoryImpl.LoginState
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity
import shape.ShapeUtils

/**
 * Tells the user that the terms of use and privacy policy have changed and asks for agreement
 * before going on. Opened after login or from the launcher when the owner has not agreed to the
 * current terms (agreeing records it and goes on to the data sync guide), and during sign-up
 * (agreeing goes on to the profile step). Disagreeing leaves.
 */
class UpdateWarnActivity : BaseActivity() {

    private val userRepository by lazy { UserRepositoryImpl() }

    override val resId: Int
        get() = R.layout.update_warn_activity

    override fun initView() {
        requireViewById<TextView>(R.id.warnTitleTv).setText(R.string.update_warn_title)
        requireViewById<TextView>(R.id.warnMessageTv).text =
            getString(R.string.update_warn_message, getString(R.string.app_name))
        requireViewById<Button>(R.id.warnConfirmBtn).setOnClickListener { agree() }
        requireViewById<TextView>(R.id.warnDisagreeTv).setOnClickListener { disagree() }
    }

    override fun applyButtonStyles() {
        val confirmBtn = requireViewById<Button>(R.id.warnConfirmBtn)
        confirmBtn.background = ShapeUtils.createBackground(getThemeColor())
        confirmBtn.setTextColor(Color.WHITE)
        requireViewById<TextView>(R.id.warnDisagreeTv).setTextColor(getThemeColor())
    }

    private fun agree() {
        val email = intent.getStringExtra(EXTRA_EMAIL)
        if (email != null) {
            // Sign-up: on to the profile step with what the sign-up screen entered.
            startActivity(
                RegisterActivity.newIntentWithType(
                    this, email, intent.getStringExtra(EXTRA_PASSWORD), true, 1,
                    intent.getStringExtra(EXTRA_COUNTRY_CODE), intent.getStringExtra(EXTRA_LANGUAGE),
                    intent.getIntExtra(EXTRA_IS_SINA, 0)
                )
            )
        } else {
            val owner = userRepository.findOwnerUser()
            if (owner != null) {
                LoginState.login(owner.id, true, 0)
            }
            startActivity(SyncMeasureGuideActivity.createIntent(this, false))
        }
        finish()
    }

    private fun disagree() {
        if (intent.getStringExtra(EXTRA_EMAIL) == null) {
            // Without agreement the account cannot be used: back to the welcome screen.
            val welcome = WelcomeActivity.createLogoutIntent(this, true)
            welcome.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(welcome)
        }
        finish()
    }

    /** Which terms change the screen tells about. */
    object Type {
        private const val DEFAULT = "default"
        private const val UPDATE = "update"

        @JvmStatic
        fun getDefault(): String = DEFAULT

        @JvmStatic
        fun getUpdateType(): String = UPDATE
    }

    companion object {
        private const val EXTRA_TYPE = "update_type"
        private const val EXTRA_EMAIL = "email"
        private const val EXTRA_PASSWORD = "psd"
        private const val EXTRA_COUNTRY_CODE = "country_code"
        private const val EXTRA_LANGUAGE = "lan"
        private const val EXTRA_IS_SINA = "is_sina"

        @JvmField
        val TYPE = Type

        @JvmField
        val updateType = Type

        fun getDefaultType(): String = Type.getDefault()

        @JvmStatic
        fun getDefaultUrl(): String = Type.getDefault()

        @JvmStatic
        fun newIntent(context: Context, type: String): Intent {
            return Intent(context, UpdateWarnActivity::class.java).putExtra(EXTRA_TYPE, type)
        }

        @JvmStatic
        fun createIntent(context: Context, type: String): Intent = newIntent(context, type)

        @JvmStatic
        fun getCallIntent(context: Context, type: String): Intent = newIntent(context, type)

        /** Sign-up: the entered account details are handed on to the profile step. */
        @JvmStatic
        fun newIntentWithType(
            context: Context, email: String, psd: String, type: String,
            countryCode: String, lan: String, isSina: Int
        ): Intent {
            return newIntent(context, type)
                .putExtra(EXTRA_EMAIL, email)
                .putExtra(EXTRA_PASSWORD, psd)
                .putExtra(EXTRA_COUNTRY_CODE, countryCode)
                .putExtra(EXTRA_LANGUAGE, lan)
                .putExtra(EXTRA_IS_SINA, isSina)
        }
    }
}
