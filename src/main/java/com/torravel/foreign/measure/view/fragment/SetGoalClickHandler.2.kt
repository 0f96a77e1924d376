package com.torravel.foreign.measure.view.fragment

import android.content.Intent
import android.view.View
import com.torravel.foreign.system.view.activity.SetGoalActivity

/**
 * The clicked view is unused; only the anchor's context starts SetGoalActivity.
 */
internal class SetGoalClickHandler(private val anchor: org.jetbrains.anko.oenerOener_2) : (View?) -> Unit {
    override fun invoke(view: View?) {
        anchor.context.startActivity(Intent(anchor.context, SetGoalActivity::class.java))
    }
}
