package com.torravel.foreign.measure.view.fragment

import android.view.View
import android.view.ViewGroup

import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

/**
 * Uses the group's context, so a null clicked view is fine.
 */
internal class SystemMessageClickHandler(private val group: ViewGroup) : (View?) -> Unit {
    override fun invoke(view: View?) {
        group.context.startActivity(NewSystemMessageActivity.newIntent(group.context))
    }
}
