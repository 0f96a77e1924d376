package push

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Process
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.user.view.activity.RequestActivity
import notification.NotificationHelper

/**
 * What the app does with a push message (MyFirebaseMessagingService): a message or notice push
 * lights the mine tab's red dot, and a push with a notification part is shown as a local
 * notification that opens the main screen.
 */
object PushHelper {

    /** Whether this app's process is the one the user sees now. */
    fun isAppForeground(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = manager.runningAppProcesses ?: return false
        return processes.any {
            it.pid == Process.myPid() && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }

    /**
     * Every push except ble_debug (a switch, not news) tells the main screen there is something
     * new: the same red-dot broadcast MainPresenterImpl sends after its own check. While the app
     * is in front, a push of a type RequestActivity routes also opens that prompt.
     */
    fun handlePush(context: Context, pushType: String, pushCode: String?) {
        if (pushType == "ble_debug") {
            return
        }
        val intent = Intent("action_red_dog").putExtra("key_red_dog_flag", true)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        if (pushType in listOf("measurement", "wifi_api", "message") && isAppForeground(context)) {
            context.startActivity(RequestActivity.newIntent(context, "", pushType, null, null, pushType, pushCode)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** Posts the push's title and body on the channel of the given name. */
    fun showNotification(context: Context, channelName: String, title: String?, body: String?) {
        NotificationHelper(context).showNotification(channelName, title ?: "", body ?: "")
    }
}
