/*
 * Opens NewSystemMessageActivity on every click, using the context of the stored container rather
 * than the clicked view.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

class NewSystemMessageClickHandler(private val container: ViewGroup) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // The clicked view may be null because it is never read.
        container.context.startActivity(
            NewSystemMessageActivity.newIntent(container.context)
        )
    }
}
