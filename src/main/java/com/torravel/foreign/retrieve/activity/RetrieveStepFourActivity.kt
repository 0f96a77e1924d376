/*
 * Final step of a password-retrieval flow: the screen shows two masked password fields, each with
 * an eye icon that toggles plain-text display, and a submit button. On submit, the entered values
 * must pass a fixed sequence of checks before the password goes to
 * RetrievePresenter.retrieveIndex. When the RetrieveView callback onRetrieveSuccess fires, the
 * stored "KEY_ACCOUNT_PSD" entry is set to an empty string and LoginActivity is opened. All icons
 * go through loadColoredBitmap so they pick up themeColor.
 */
package com.torravel.foreign.retrieve.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.toast.ToastHelper as ToastUtils
import com.torravel.foreign.retrieve.present.RetrieveParam
import com.torravel.foreign.retrieve.present.RetrievePresenter
import com.torravel.foreign.retrieve.present.RetrieveView
import com.torravel.foreign.user.view.activity.LoginActivity
import base.BaseActivity
import shape.ShapeUtils as ButtonDrawable
import ixnoRia.StringUtils
import kotlinx.android.synthetic.main.retrieve_step4_activity.*

class RetrieveStepFourActivity : BaseActivity(), View.OnClickListener ,RetrieveView {
    // Passes this activity as the RetrieveView, so the presenter's results come back through the
    // overrides below.
    val present=RetrievePresenter(this)
    // Each flag records whether its field currently shows plain text; the toggles read it to
    // choose the opposite state, so it must stay false while initView leaves the field masked.
    private var isVisiblePw = false
    private var isVisibleConfirmPw = false
    override val resId: Int
        get() = com.enerplex.plus.R.layout.retrieve_step4_activity
    override fun initView() {

        passwordEt.transformationMethod = PasswordTransformationMethod.getInstance()

        // The title is the two strings joined with no separator.
        titleBar!!.setTitle(getString(com.enerplex.plus.R.string.retrieve_account_title)+getString(com.enerplex.plus.R.string.retrieve_account_step_fourth))
        retrieve_step4_btn.setOnClickListener(this)
        passwordImg.setOnClickListener(this)
        val bitmap1 = loadColoredBitmap(com.enerplex.plus.R.drawable.password_close)
        passwordImg.setImageBitmap(bitmap1)
        passwordEt.transformationMethod = PasswordTransformationMethod.getInstance()
        isVisiblePw = false

        confirmPasswordImg.setOnClickListener(this)
        val bitmap2 = loadColoredBitmap(com.enerplex.plus.R.drawable.password_close)
        confirmPasswordImg.setImageBitmap(bitmap2)
        confirmPasswordEt.transformationMethod = PasswordTransformationMethod.getInstance()
        isVisibleConfirmPw=false
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            com.enerplex.plus.R.id.retrieve_step4_btn -> {
                val password = passwordEt.text.toString()
                val confirmPassword = confirmPasswordEt.text.toString()
                // The checks run in order and the first failure shows its toast and returns, so an
                // empty password with a mismatching confirmation reports only the empty password.
                // For "abc" and "abd", both are non-empty, so the mismatch toast shows and the
                // validity check is never reached.
                when {
                    TextUtils.isEmpty(password) -> {
                        ToastUtils.showToast(ctx,getString(com.enerplex.plus.R.string.RegisterViewController_passwordIsEmpty))
                        return
                    }
                    TextUtils.isEmpty(confirmPassword) -> {
                        ToastUtils.showToast(ctx,getString(com.enerplex.plus.R.string.RegisterViewController_confirmPasswordIsEmpty))
                        return}
                    password != confirmPassword -> {
                        ToastUtils.showToast(ctx,getString(com.enerplex.plus.R.string.RegisterViewController_passwordIsSame))
                        return
                    }
                    !StringUtils.isValidPassword(password) -> {
                        ToastUtils.showToast(ctx,getString(com.enerplex.plus.R.string.register_password))
                        return
                    }
                }
                // Only the first field's value is sent, because by this point it equals the
                // confirmation; it goes as a single "password" parameter with index 3.
                present.retrieveIndex(3, listOf(RetrieveParam("password",password)))
            }
            com.enerplex.plus.R.id.passwordImg -> {

                // The icon, the transformation method and the flag change together, so the next
                // tap reverses this one.
                if (isVisiblePw) {
                    val bitmap = loadColoredBitmap(com.enerplex.plus.R.drawable.password_close)
                    passwordImg.setImageBitmap(bitmap)
                    passwordEt.transformationMethod = PasswordTransformationMethod.getInstance()
                    isVisiblePw = false
                } else {
                    val bitmap = loadColoredBitmap(com.enerplex.plus.R.drawable.password_open)
                    passwordImg.setImageBitmap(bitmap)
                    // HideReturnsTransformationMethod shows the typed characters instead of dots.
                    passwordEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    isVisiblePw = true
                }
                // Moves the cursor to the end of the text after the display method changes.
                passwordEt.setSelection(passwordEt.text.toString().length)
            }
            com.enerplex.plus.R.id.confirmPasswordImg -> {

                if (isVisibleConfirmPw) {
                    val bitmap = loadColoredBitmap(com.enerplex.plus.R.drawable.password_close)
                    confirmPasswordImg.setImageBitmap(bitmap)
                    confirmPasswordEt.transformationMethod = PasswordTransformationMethod.getInstance()
                    isVisibleConfirmPw = false
                } else {
                    val bitmap = loadColoredBitmap(com.enerplex.plus.R.drawable.password_open)
                    confirmPasswordImg.setImageBitmap(bitmap)
                    confirmPasswordEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    isVisibleConfirmPw = true
                }
                // Same cursor handling as the first field, applied to the confirmation field.
                confirmPasswordEt.setSelection(confirmPasswordEt.text.toString().length)
            }
            else -> {
                Log.d("StepSecond", "null")
            }
        }
    }

    companion object {
        @JvmStatic
        fun newIntent (context: Context): Intent {
            return Intent(context,RetrieveStepFourActivity::class.java)
        }
    }
    // Supplies the context used for toasts and for the RetrieveView contract.
    override val ctx: Context
        get() = context

    override fun onRetrieveSuccess() {
        // Stores an empty string under the password key before the login screen opens.
        ConfigStore.put("KEY_ACCOUNT_PSD","", 0L, 1)
        startActivity3(Intent(this, LoginActivity::class.java))
    }

    // Decodes the drawable and tints it with the theme color
    private fun loadColoredBitmap(resId: Int): Bitmap? {
        // BitmapFactory.decodeResource returns null when the resource cannot be decoded as a
        // bitmap, and that result is passed straight to the recoloring step.
        var bitmap = BitmapFactory.decodeResource(resources, resId)
        bitmap = ImageUtils.replaceColorPix(themeColor, bitmap)
        return bitmap
    }

    override fun setButtonBackground() {
        // The button background is built from themeColor, the same color that tints the eye icons.
        retrieve_step4_btn.background = ButtonDrawable.createBackground(themeColor)
    }

    // Forwards directly to the platform startActivity with no extra flags.
    override fun startActivity1(intent: Intent) {
        startActivity(intent)
    }
}
