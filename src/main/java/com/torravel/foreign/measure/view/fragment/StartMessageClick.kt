/*
 * Click handler that opens the system message screen using the held group's context, so it never
 * needs the clicked view, which may be null.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

/**
 * 点击打开系统消息页面
 */
internal class StartMessageClick(private val group: ViewGroup) : (View?) -> Unit {
    override fun invoke(view: View?) {
        group.context.startActivity(NewSystemMessageActivity.newIntent(group.context))
    }
}
