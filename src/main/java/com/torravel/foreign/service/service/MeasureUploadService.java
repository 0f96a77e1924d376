/*
 * Runs one offline-measurement sync per start request for the user id carried in the intent, then
 * asks to stop. start() builds that intent.
 */
package com.torravel.foreign.service.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Uploads a user's offline measurements through MeasuredDataSyncManager, then stops.
 */
public class MeasureUploadService extends Service {

    private static final String EXTRA_USER_ID = "user_id";

    public static void start(Context context, long userId) {
        context.startService(new Intent(context, MeasureUploadService.class).putExtra(EXTRA_USER_ID, userId));
    }

    /** Local broadcast sent when the upload fails. */
    public static String getUpdateErrorAction() {
        return MeasuredDataSyncManager.INSTANCE.getACTION_MEASURED_DATA_UPDATE_ERROR();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing user id is passed on as 0.
            MeasuredDataSyncManager.INSTANCE.syncIfNeeded(getApplicationContext(), intent.getLongExtra(EXTRA_USER_ID, 0L));
        }
        // Stopping by startId keeps the service running if a later start has arrived;
        // START_NOT_STICKY means it is not recreated after being killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
