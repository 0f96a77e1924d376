/*
 * Receives Firebase push messages and token refreshes. A message that carries a push_type goes to
 * PushHelper with its push_code. A ble_debug message then turns on debug logging, and any other
 * type shows its notification payload. A new token is synced only when AppUtils allows it.
 */
package com.torravel.foreign.firebase

import com.enerplex.plus.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.firebaseutil.FcmTokenManager
import logging.LogUtils
import push.PushHelper
import util.AppUtils

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "MyFirebaseMessagingService"
    }

    //当收到远程推送消息时触发
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data ?: return
        LogUtils.log(TAG, "收到推送的内容为: $data")

        val pushType = data["push_type"]
        // A message with a missing or empty push_type stops here, before any handling or
        // notification.
        if (pushType.isNullOrEmpty()) {
            return
        }
        val pushHandler = PushHelper
        LogUtils.log(TAG, "是否为前台进程:" + pushHandler.isAppForeground(this))
        // handlePush runs before the ble_debug check, so debug pushes reach it too.
        pushHandler.handlePush(this,pushType,data["push_code"])
        if (pushType == "ble_debug") {
            ConfigStore.put("key_ble_debug_enable", true, 0L, 0)
            // Reloading after storing the flag lets LogUtils pick up the new debug setting.
            LogUtils.reloadConfig()
        } else {
            val n = remoteMessage.notification
            // A data-only message shows no notification and ends after handlePush.
            if (n != null) {
                val title = n.title
                val body = n.body
                LogUtils.log(TAG, "通知标题为: $title  通知内容为:  $body")
                pushHandler.showNotification(this,getString(R.string.app_name), title, body)
            }
        }
    }

    //收到新token时上传
    override fun onNewToken(token: String) {
        // When canUploadToken returns false, the new token is not synced.
        if (AppUtils.canUploadToken(this@MyFirebaseMessagingService)){
            FcmTokenManager.syncFcmToken(token)
        }

    }
}
