/*
 * Click callback that opens a system message screen only while a network connection exists,
 * choosing the new or old screen by a feature flag.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.view.View
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity
import features.ScaleFeatures
import netutil.NetworkUtils

/**
 * 启动系统消息页面的 View 回调
 *
 * 用于 MeasureFragment2
 */
internal class StartSystemMessageClick(private val context: Context) : (View?) -> Unit {
    override fun invoke(it: View?) {
        // Without a connection the click does nothing, and no message is shown.
        if (NetworkUtils.isNetworkConnected(context)) {
            // 按功能开关选择新旧系统消息页面
            val enterSystemMessage = if (ScaleFeatures.isFeature27()) {
                NewSystemMessageActivity.newIntent(context)
            } else {
                SystemMessageActivity.newIntent(context)
            }
            // The clicked view is ignored.
            context.startActivity(enterSystemMessage)
        }
    }
}
