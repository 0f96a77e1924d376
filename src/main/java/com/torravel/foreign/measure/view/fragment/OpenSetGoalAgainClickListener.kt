/*
 * Starts SetGoalActivity from the stored context on each click, with a plain explicit intent and
 * no extras.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.content.Intent
import android.view.View

import com.torravel.foreign.system.view.activity.SetGoalActivity

class OpenSetGoalAgainClickListener(val context: Context) : (View?) -> Unit {
    override fun invoke(view: View?) {
        context.startActivity(Intent(context, SetGoalActivity::class.java))
    }
}
