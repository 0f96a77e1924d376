/*
 * A click handler that ignores the clicked view and launches NewSystemMessageActivity using the
 * context of the ViewGroup given at construction.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

/**
 * 通过点击目标view 打开一个 新的系统消息Activity
 */
class OpenNewSystemMessage(private val group: ViewGroup) : (View?) -> Unit {
    override fun invoke(p1: View?) {
        group.context.startActivity(NewSystemMessageActivity.newIntent(group.context))
    }
}
