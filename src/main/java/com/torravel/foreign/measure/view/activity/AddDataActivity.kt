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

/** Types in a weight and saves it through ManualInputPresenter (opened from InitialDataActivity). */
class AddDataActivity : BaseActivity(), ManualInputView {
    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, AddDataActivity::class.java)
    }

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
