/*
 * Shows one WaterRecordFragment: the activity inflates the layout named by resId, and initView
 * adds the fragment into its waterRecordFl container. createIntent builds the intent that starts
 * it.
 */
package com.torravel.foreign.water.view

import android.content.Context
import android.content.Intent
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity

class WaterRecordActivity : BaseActivity() {

    override val resId = R.layout.activity_water_record

    override fun initView() {
        super.initView()
        // The transaction is not added to the back stack, so pressing back leaves the activity
        // rather than removing the fragment.
        supportFragmentManager.beginTransaction()
                .add(R.id.waterRecordFl, WaterRecordFragment.newInstance())
                .commit()

    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, WaterRecordActivity::class.java)
        }
    }

}
