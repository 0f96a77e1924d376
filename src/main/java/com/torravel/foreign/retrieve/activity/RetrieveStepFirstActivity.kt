/*
 * First step of password recovery. The email field is prefilled from the launching intent. On
 * Next, an empty email or account name shows a toast; otherwise both are sent as RetrieveParam
 * pairs to RetrievePresenter.retrieveIndex with index 0. When the presenter calls
 * onRetrieveSuccess, the email and name are saved to ConfigStore and the second step opens.
 */
package com.torravel.foreign.retrieve.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.other.toast.ToastMaker
import com.torravel.foreign.retrieve.present.RetrieveParam
import com.torravel.foreign.retrieve.present.RetrievePresenter
import com.torravel.foreign.retrieve.present.RetrieveView
import kotlinx.android.synthetic.main.retrieve_step1_activity.*
import base.BaseActivity
import shape.ShapeUtils

/**
 * 找回密码第一步
 */
class RetrieveStepFirstActivity : BaseActivity(), RetrieveView {

    /**
     * Holds the email from the last accepted submit, or the prefilled one if none yet;
     * onRetrieveSuccess saves this value.
     */
    var accountEmail = ""

    val present = RetrievePresenter(this)
    override val ctx: Context
        get() = context

    override val resId: Int
        get() = com.enerplex.plus.R.layout.retrieve_step1_activity

    override fun initView() {
        //设置标题栏
        val bar = titleBar!!
        bar.setTitle(getString(com.enerplex.plus.R.string.retrieve_account_title) + getString(com.enerplex.plus.R.string.retrieve_account_step_first))
        //设置登录邮箱
        val email = intent.getStringExtra("key_user_email")
        // A missing extra becomes an empty string, so createIntent opens the screen with a blank
        // email field.
        accountEmail = email ?: ""
        emailEdit.setText(accountEmail)
        //设置下一步按钮
        nextBtn.setOnClickListener {
            onSubmitClick(it)
        }
    }

    override fun onIntentReceived(intent: Intent) {

    }

    override fun onRetrieveSuccess() {
        //保存邮箱
        ConfigStore.put("key_user_email", accountEmail, 0L, 1)
        // The name is read again from its field here, while the email was captured at submit time.
        ConfigStore.put("key_user_name", accountNameEdit.text.toString(), 0L, 1)
        //跳转到下一步
        startActivity1(RetrieveStepSecondActivity.createIntent(ctx))
    }

    override fun setButtonBackground() {
        nextBtn.background = ShapeUtils.createBackground(getThemeColor())
    }

    private fun onSubmitClick(view: View) {
        val loginEmail = emailEdit.text.toString()
        val loginName = accountNameEdit.text.toString()
        when {
            // The checks run in order, so when both fields are empty only the email prompt
            // appears.
            TextUtils.isEmpty(loginEmail) -> ToastMaker.show(ctx, getString(com.enerplex.plus.R.string.feedBack_email_address_prompt))
            TextUtils.isEmpty(loginName) -> ToastMaker.show(ctx, getString(com.enerplex.plus.R.string.RegisterViewController_usernameIsEmpty))
            else -> {
                // Set before the request so the success callback saves the email that was actually
                // sent.
                accountEmail = loginEmail
                val params = listOf(RetrieveParam("email", loginEmail), RetrieveParam("account_name", loginName))
                present.retrieveIndex(0, params)
            }
        }
    }

    companion object {
        @JvmStatic
        fun createIntentWithEmail(context: Context, userName: String): Intent {
            return Intent(context, RetrieveStepFirstActivity::class.java).putExtra("key_user_email", userName)
        }

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, RetrieveStepFirstActivity::class.java)
        }
    }
}
