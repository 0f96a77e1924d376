/*
 * Click callback that opens NewSystemMessageActivity using the held group's context, so the
 * clicked view, possibly null, is ignored.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

class SystemMessageClickHandler(
    private val group: ViewGroup,
) : (View?) -> Unit {
    override fun invoke(v: View?) {
        group.context.startActivity(NewSystemMessageActivity.newIntent(group.context))
    }
}
