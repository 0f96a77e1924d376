/*
 * Second screen of account recovery. It collects a gender from a radio group and a birthday from a
 * date picker, checks both, and sends them through RetrievePresenter as step index 1. When the
 * presenter reports success, both answers are stored in ConfigStore and the third screen starts.
 * The gender and birthday fields are the shared state: the listeners write them, onSubmitClick
 * checks them and onRetrieveSuccess stores them, so the stored values are the last ones chosen.
 */
package com.torravel.foreign.retrieve.activity

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import base.BaseActivity
import com.enerplex.plus.R
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.other.toast.ToastMaker
import com.torravel.foreign.retrieve.present.RetrieveParam
import com.torravel.foreign.retrieve.present.RetrievePresenter
import com.torravel.foreign.retrieve.present.RetrieveView
import shape.ShapeUtils
import java.util.Calendar

/**
 * 找回密码第二步: gender and birthday of the account (sent with the email and name of step one).
 */
class RetrieveStepSecondActivity : BaseActivity(), RetrieveView {

    val present = RetrievePresenter(this)

    /** Birthday chosen in the picker, as the backend takes it (yyyy-MM-dd); empty until chosen. */
    private var birthday = ""
    /** 1 male, 0 female, -1 not chosen. */
    private var gender = -1

    override val ctx: Context
        get() = context

    override val resId: Int
        get() = R.layout.retrieve_step2_activity

    override fun initView() {
        titleBar!!.setTitle(getString(R.string.retrieve_account_title) + getString(R.string.retrieve_account_step_second))
        // Any checked button other than maleRb counts as female, so gender leaves -1 as soon as
        // any choice is made.
        requireViewById<RadioGroup>(R.id.genderGroup).setOnCheckedChangeListener { _, checkedId ->
            gender = if (checkedId == R.id.maleRb) 1 else 0
        }
        requireViewById<TextView>(R.id.birthdayTv).setOnClickListener { pickBirthday() }
        requireViewById<Button>(R.id.nextBtn).setOnClickListener { onSubmitClick() }
    }

    override fun setButtonBackground() {
        requireViewById<Button>(R.id.nextBtn).background = ShapeUtils.createBackground(getThemeColor())
    }

    private fun pickBirthday() {
        // The picker opens on today's month and day, 25 years back.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, -25)
        DatePickerDialog(this, { _, year, month, day ->
            val picked = Calendar.getInstance()
            // DatePickerDialog gives a zero-based month, and Calendar.set also takes a zero-based
            // month, so the value passes through without any +1.
            picked.set(year, month, day)
            birthday = DateUtils.formatDateYmd(picked.time)
            requireViewById<TextView>(R.id.birthdayTv).text = birthday
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun onSubmitClick() {
        when {
            // Gender is checked before birthday, so when both are missing only the gender message
            // shows.
            gender < 0 -> ToastMaker.show(ctx, getString(R.string.retrieve_account_gender_empty))
            birthday.isEmpty() -> ToastMaker.show(ctx, getString(R.string.register_birthday_empty))
            else -> present.retrieveIndex(1, listOf(RetrieveParam("gender", gender.toString()), RetrieveParam("birthday", birthday)))
        }
    }

    override fun onRetrieveSuccess() {
        // Kept for the last step, which sends all answers with the new password.
        ConfigStore.put("KEY_USER_GENDER", gender.toString(), 0L, 1)
        ConfigStore.put("KEY_USER_BIRTHDAY", birthday, 0L, 1)
        startActivity1(RetrieveStepThirdActivity.createIntent(ctx))
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, RetrieveStepSecondActivity::class.java)
        }
    }
}
