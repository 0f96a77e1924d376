/*
 * Nordic DFU service subclass that runs firmware updates for the wristband. On Android 8.0 and
 * later it first passes through a brief foreground-service step. It points the library's progress
 * notification at WristUpdateActivity and ties the library's debug output to the app's logging
 * flag.
 */
package com.torravel.foreign.wrist.dfu;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.os.Build;

import com.enerplex.plus.R;
import logging.LogUtils;

import androidx.annotation.Nullable;

import no.nordicsemi.android.dfu.DfuBaseService;

import notification.NotificationHelper;

/**
 * OTA服务
 */
public class WristOTAService extends DfuBaseService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private static final String CHANNEL_ID = "channel_id";

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // Android 8.0 及以上先以前台服务启动，随后移除前台状态
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationHelper appNotifyChannel = new NotificationHelper(this);
                Notification notification = appNotifyChannel.buildNotification(getString(R.string.app_name), getString(R.string.app_name), getString(R.string.app_name));
                // Entering the foreground with a notification meets the platform rule for services
                // started as foreground services. stopForeground(true) then leaves that state at
                // once and removes the notification.
                startForeground(1, notification);
                stopForeground(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log("SynMeasuredDataService", "OTA服务启动失败");
        }
        // This runs even when the notification step throws, because the exception is caught above,
        // so the DFU work still starts.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return WristUpdateActivity.class;
    }

    @Override
    protected boolean isDebug() {
        return LogUtils.isDebug;
    }

}
