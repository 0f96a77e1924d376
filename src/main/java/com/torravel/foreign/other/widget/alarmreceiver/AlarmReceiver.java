package com.torravel.foreign.other.widget.alarmreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.RemindRepository;
import com.torravel.foreign.system.model.RemindBean;

import alarm.AlarmHelper;
import converter.RemindConverter;
import logging.LogUtils;

import notification.NotificationHelper;


/**
 * For each alarm, shows the reminder notification, then either re-arms a looping reminder or
 * disables a one-shot one.
 */
public class AlarmReceiver extends BroadcastReceiver {

    public static final String LOOP_EXTRA = "EXTRA_LOOP";
    public static final String TYPE_EXTRA = "EXTRA_TYPE";
    public static final String REMIND_ID_EXTRA = "EXTRA_REMIND_ID";
    /**
     * Static, so every receiver instance in the process shares it. It starts at 0 again after the
     * process restarts.
     */
    private static long lastTriggerTime = 0;

    /**
     * 发送通知
     *
     * @param delay   延迟时间
     * @param context 上下文
     * @param intent  传递的参数
     */
    private static void showNotification(long delay, Context context, Intent intent) {
        // Runs on the worker thread from scheduleNotification, so the sleep never blocks
        // onReceive. An interrupt cuts the wait short but the notification is still shown.
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // 显示通知
        NotificationHelper notificationHelper = new NotificationHelper(context);
        String channelId = NotificationHelper.CHANNEL_ID;
        String title = context.getResources().getString(R.string.remind_notificaiton_weigh_message);
        String message = context.getResources().getString(R.string.remind_notificaiton_weigh_message);
        // Type 1 selects the girth texts. Any other value, including a missing extra, keeps the
        // weigh texts.
        if (intent.getIntExtra(TYPE_EXTRA, 0) == 1) {
            title = context.getResources().getString(R.string.remind_notificaiton_girth_message);
            message = context.getResources().getString(R.string.remind_notificaiton_girth_message);
        }
        notificationHelper.showNotification(channelId, title, message);
    }

    /**
     * 安排通知，确保通知之间的间隔时间
     *
     * @param context 上下文
     * @param delay   延迟时间
     */
    private void scheduleNotification(Context context, Intent intent, long delay) {
        new Thread(() -> showNotification(delay, context, intent)).start();
    }

    /**
     * 接收到广播后执行的操作
     *
     * @param context 上下文
     * @param intent  传递的参数
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        long triggerTime = System.currentTimeMillis();
        LogUtils.d("AlarmReceiver", "收到定时任务:" + triggerTime);

        // 计算间隔时间，确保每次通知之间至少间隔2秒
        if (triggerTime - lastTriggerTime < 2000) {
            // Example: alarms at 10000 and 11000 ms. The first shows at once and records 10000.
            // The second is only 1000 ms later, so it is delayed 1000 ms and records 12000. The
            // difference can go negative, which still takes this branch.
            lastTriggerTime = lastTriggerTime + 2000;
            // 安排延迟通知，确保间隔时间
            scheduleNotification(context, intent, lastTriggerTime - triggerTime);
        } else {
            lastTriggerTime = triggerTime;
            // 立即发送通知
            scheduleNotification(context, intent, 0);
        }

        // 处理定时任务的循环或关闭
        long remindId = intent.getLongExtra(REMIND_ID_EXTRA, -1);
        // -1 means no reminder id was sent, so only the notification is shown.
        if (remindId != -1) {
            if (intent.getBooleanExtra(LOOP_EXTRA, false)) {
                // 循环任务，重新设置定时任务
                RemindBean remindBean = RemindConverter.INSTANCE.toBean(RemindRepository.INSTANCE.getById(remindId));
                // Reloaded from the store by id, so the next occurrence is scheduled from the
                // current saved settings.
                AlarmHelper.getInstance(context).setRemind(remindBean);
            } else {
                // 关闭单次定时任务
                LogUtils.d("AlarmReceiver", "关闭单次定时任务:" + remindId);
                // A one-shot reminder is switched off once it has fired.
                RemindRepository.INSTANCE.updateEnable(remindId, false);
            }
        }
    }

}
