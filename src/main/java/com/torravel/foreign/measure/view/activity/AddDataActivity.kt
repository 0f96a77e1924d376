package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.view.presenter.ManualInputPresenter
import com.torravel.foreign.measure.view.presenter.ManualInputView
import com.torravel.foreign.other.toast.ToastMaker
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.model.UserModel

/** Types in a weight and saves it through ManualInputPresenter (opened from InitialDataActivity, or a baby's page for the baby). */
class AddDataActivity : BaseActivity(), ManualInputView {
    companion object {
        const val EXTRA_MEMBER_ID = "extra_member_id"

        /** memberId: the member the weight is for (a baby's page passes its baby); 0 for the current user. */
        @JvmStatic
        fun createIntent(context: Context, memberId: Long = 0L): Intent =
            Intent(context, AddDataActivity::class.java).putExtra(EXTRA_MEMBER_ID, memberId)
    }

    override val member: UserModel?
        get() = intent.getLongExtra(EXTRA_MEMBER_ID, 0L).takeIf { it != 0L }?.let { UserManager.findById(it) }

    private val presenter by lazy { ManualInputPresenter(this) }

    override val ctx: Context
        get() = this

    override val resId: Int
        get() = R.layout.activity_add_data

    override fun initView() {
        titleBar?.setTitle(getString(R.string.add_data_title))
        findViewById<Button>(R.id.saveBtn).setOnClickListener {
            val weight = findViewById<EditText>(R.id.weightEdit).text.toString().toFloatOrNull()
            if (weight != null && weight > 0) {
                presenter.saveManualInput(weight, 0f, System.currentTimeMillis())
            } else {
                ToastMaker.show(this, R.string.retrieve_account_weight_empty)
            }
        }
    }

    // Called when a record already exists at the chosen time.
    override fun showProgress() {
        ToastMaker.show(this, R.string.add_data_record_exists)
    }

    override fun finish() {
        super.finish()
    }

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)
}
