/*
 * Third screen of account recovery. It reads height and weight from two text fields, checks that
 * they parse as numbers, and sends them through RetrievePresenter as step index 2. On success the
 * two values are stored in ConfigStore and the fourth screen starts.
 */
package com.torravel.foreign.retrieve.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import base.BaseActivity
import com.enerplex.plus.R
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.other.toast.ToastMaker
import com.torravel.foreign.retrieve.present.RetrieveParam
import com.torravel.foreign.retrieve.present.RetrievePresenter
import com.torravel.foreign.retrieve.present.RetrieveView
import shape.ShapeUtils

/**
 * 找回密码第三步: height (cm) and weight (kg) of the account.
 */
class RetrieveStepThirdActivity : BaseActivity(), RetrieveView {

    val present = RetrievePresenter(this)

    private var height = ""
    private var weight = ""

    override val ctx: Context
        get() = context

    override val resId: Int
        get() = R.layout.retrieve_step3_activity

    override fun initView() {
        titleBar!!.setTitle(getString(R.string.retrieve_account_title) + getString(R.string.retrieve_account_step_third))
        requireViewById<Button>(R.id.nextBtn).setOnClickListener { onSubmitClick() }
    }

    override fun setButtonBackground() {
        requireViewById<Button>(R.id.nextBtn).background = ShapeUtils.createBackground(getThemeColor())
    }

    private fun onSubmitClick() {
        // Both inputs are trimmed so that surrounding spaces do not fail the number checks.
        val heightText = requireViewById<EditText>(R.id.heightEdit).text.toString().trim()
        val weightText = requireViewById<EditText>(R.id.weightEdit).text.toString().trim()
        when {
            // Height must be a whole number, while weight may be any decimal. For example, "170"
            // and "65.5" pass, but "170.5" as a height shows the height message.
            heightText.toIntOrNull() == null -> ToastMaker.show(ctx, getString(R.string.register_height_empty))
            weightText.toDoubleOrNull() == null -> ToastMaker.show(ctx, getString(R.string.retrieve_account_weight_empty))
            else -> {
                // The fields are set only after both checks pass, so onRetrieveSuccess stores the
                // values of the last valid submit.
                height = heightText
                weight = weightText
                present.retrieveIndex(2, listOf(RetrieveParam("height", height), RetrieveParam("weight", weight)))
            }
        }
    }

    override fun onRetrieveSuccess() {
        ConfigStore.put("KEY_USER_HEIGHT", height, 0L, 1)
        ConfigStore.put("KEY_USER_WEIGHT", weight, 0L, 1)
        startActivity1(RetrieveStepFourActivity.newIntent(ctx))
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, RetrieveStepThirdActivity::class.java)
        }
    }
}
