/*
 * Click callback that ignores the clicked view and starts SetGoalActivity with an explicit intent
 * built from the stored context.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.content.Intent
import android.view.View

import com.torravel.foreign.system.view.activity.SetGoalActivity

internal class SetGoalClickListener(private val context: Context) : (View?) -> Unit {
    override fun invoke(view: View?) {
        context.startActivity(Intent(context, SetGoalActivity::class.java))
    }
}
