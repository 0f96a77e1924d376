/*
 * On any click, opens NewSystemMessageActivity using the context of the ViewGroup given at
 * construction. The clicked view itself is never read.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

internal class SystemMessageNavigator(
    private val group: ViewGroup
) : (View?) -> Unit {
    override fun invoke(itemView: View?) {
        val context: Context = group.context
        context.startActivity(
            NewSystemMessageActivity.createIntent(group.context)
        )
    }
}
