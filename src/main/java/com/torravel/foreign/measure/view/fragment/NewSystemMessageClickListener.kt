/*
 * Opens the new system message screen on click, starting it from the context of the given view
 * group.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View
import android.view.ViewGroup

import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

class NewSystemMessageClickListener(val group: ViewGroup) : (View?) -> Unit {
    override fun invoke(view: View?) {
        group.context.startActivity(NewSystemMessageActivity.newIntent(group.context))
    }
}
