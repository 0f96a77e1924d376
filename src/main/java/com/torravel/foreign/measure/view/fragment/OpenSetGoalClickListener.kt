/*
 * Starts SetGoalActivity from the stored context on each click, with a plain intent; the view is
 * ignored.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.content.Intent
import android.view.View

import com.torravel.foreign.system.view.activity.SetGoalActivity

class OpenSetGoalClickListener(val context: Context) : (View?) -> Unit {
    override fun invoke(view: View?) {
        context.startActivity(Intent(context, SetGoalActivity::class.java))
    }
}
