package com.torravel.foreign.measure.view.fragment

import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

internal class NewSystemMessageClickHandler(
    private val group: ViewGroup
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // Always opens the new screen, without SystemMessageClickHandler's feature check.
        group.context.startActivity(NewSystemMessageActivity.newIntent(group.context))
    }
}
