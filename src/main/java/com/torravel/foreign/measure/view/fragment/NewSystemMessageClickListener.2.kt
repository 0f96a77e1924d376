package com.torravel.foreign.measure.view.fragment

import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

internal class NewSystemMessageClickListener(private val ctn: ViewGroup) : (View?) -> Unit {
    override fun invoke(p1: View?) {
        // The clicked view is ignored; the container's context starts the activity.
        ctn.context.startActivity(NewSystemMessageActivity.newIntent(ctn.context))
    }
}
