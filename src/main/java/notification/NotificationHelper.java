/*
 * Wraps a context to create high-importance notification channels and post notifications whose tap
 * opens MainActivity the way the launcher does. There are two posting paths. showNotification uses
 * NotificationCompat on a channel id given by the caller and creates that channel on O and later.
 * buildNotification uses the fixed CHANNEL_ID; on O and later it creates that channel and uses the
 * platform builder, and below O it uses the compat builder. Both post under NOTIFICATION_ID, and
 * the NotificationManager is fetched lazily and cached.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.enerplex.plus.R;
import com.torravel.foreign.main.view.activity.MainActivity;

import androidx.annotation.RequiresApi;

import intent.PendingFlags;

/**
 * 通知帮助类，点击状态栏的通知后通过一个pendingIntent打开主页面
 */
public class NotificationHelper extends ContextWrapper {


    // Channel ID 的 id 和名称
    public static final String CHANNEL_ID = "channel_1";
    /**
     * Fixed channel used by createChannel() and createBuilder; showNotification instead takes the
     * channel id from its caller.
     */
    public static final String CHANNEL_NAME = "channel_name_1";
    // 通知 的 id
    public static final int NOTIFICATION_ID = 1;
    // 请求码
    private static final int REQUEST_CODE = 0;

    /**
     * Fetched lazily by getNotificationManager and cached for this wrapper's lifetime.
     */
    private NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        super(context);
    }

    /**
     * 获取通知管理者
     */
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * 大于安卓8，O版本
     * 创建一个 Notification Channel
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannel() {
        String name = getString(R.string.app_name);

        // Creating a channel whose id already exists does not add a second one, so calling this
        // before every post still leaves a single channel.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,NotificationManager.IMPORTANCE_HIGH);

        // The app name becomes the description, while the user-visible name is the CHANNEL_NAME
        // constant.
        channel.setDescription(name);

        getNotificationManager().createNotificationChannel(channel);
    }

    /**
     * Creates (or updates) the channel with the given id, user-visible name and description.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannel(String channelId, String name, String description) {
        NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(description);
        getNotificationManager().createNotificationChannel(channel);
    }

    /**
     * Posts a notification on the given channel that opens the main screen as the launcher does.
     */
    public Notification showNotification(String channelId, String title, String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from O; here the app name fills both the name and the
            // description.
            createChannel(channelId, getString(R.string.app_name), getString(R.string.app_name));
        }
        // Every notification uses request code 0 and the same launcher intent, so they all share
        // one PendingIntent identity. PRIORITY_HIGH matters only before O, where channel
        // importance does not apply.
        Notification notification = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setSmallIcon(getApplicationInfo().icon)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, REQUEST_CODE, launcherIntent(), PendingFlags.getFlags()))
                .build();
        // A fixed id means each post replaces the previous notification instead of stacking.
        getNotificationManager().notify(NOTIFICATION_ID, notification);
        return notification;
    }

    /**
     * 创建一个Notification实例建造者
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder createBuilder(String title, String content,String tickerText) {
        // The builder is tied to CHANNEL_ID, so createChannel() must run before a notification
        // from it is posted on O or later.
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(tickerText)
                //设置小ICON
                .setSmallIcon(getApplicationInfo().icon)
                .setPriority(Notification.PRIORITY_HIGH)
                //点击后自动取消
                .setAutoCancel(true);
    }

    /**
     * 创建兼容版本的builder，用于android8.0以下的版本
     */
    public NotificationCompat.Builder createCompatBuilder(String title, String content,String tickerText) {
        // The single-argument constructor sets no channel id; buildNotification reaches it only
        // below O.
        return new NotificationCompat.Builder(getApplicationContext())
                //设置通知栏的标题以及内容部分
                .setContentTitle(title)
                .setContentText(content)
                //提示文字
                .setTicker(tickerText)
                //设置小ICON
                .setSmallIcon(getApplicationInfo().icon)
                //设置提醒标志所以设置重要性为高
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                ;
    }

    /**
     * 创建并显示通知
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification buildNotification(String title, String content,String tickerText) {
        Notification notification = null;
        Intent intent = launcherIntent();

        // The content intent is built once and attached in either branch.
        PendingIntent pi = PendingIntent.getActivity(this, REQUEST_CODE,
                intent, PendingFlags.getFlags());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registers CHANNEL_ID before the builder that references it.
            createChannel();

            Notification.Builder builder = createBuilder(title, content,tickerText);
            // 设置点击通知时的响应事件
            builder.setContentIntent(pi);
            // 创建通知
            notification = builder.build();
        } else {

            NotificationCompat.Builder compatBuilder = createCompatBuilder(title, content,tickerText);
            compatBuilder.setContentIntent(pi);
            notification = compatBuilder.build();
        }
        // This shares NOTIFICATION_ID with showNotification, so either method replaces what the
        // other posted.
        getNotificationManager().notify(NOTIFICATION_ID, notification);

        return notification;
    }

    /**
     * Used by both showNotification and buildNotification; a new intent is returned on each call.
     */
    private Intent launcherIntent() {
        // 跳转到 app 主页，与点击 launcher 图标时启动的页面一致
        Intent intent = new Intent();
        ComponentName name = new ComponentName(this, MainActivity.class);
        intent.setComponent(name);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // 在新的 Task 中启动
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 必要时重置 Task，与从 launcher 启动时一致
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }
}
