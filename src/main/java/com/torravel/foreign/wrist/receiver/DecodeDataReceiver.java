package com.torravel.foreign.wrist.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;

import com.dravanex.wrist.model.WristInfo;
import com.dravanex.wrist.model.response.BindPhoneInfo;
import com.dravanex.wrist.model.response.WristHealthData;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.wrist.repositoryImpl.WristBandInfoRepositoryImpl;

import java.util.ArrayList;

/**
 * Reads action_decode_data and passes the band's bound-phone answer to the main screen's handler.
 * The band's device info is kept as the signed-in user's band (WristBandInfoRepositoryImpl).
 * The days the band synced are stored, then the handler is told the sync is done
 * (MSG_WRIST_CONNECTED), which uploads them.
 */
public class DecodeDataReceiver extends BroadcastReceiver {
    private final Handler handler;

    public DecodeDataReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra("extra_wrist_cmd_type", 0) == 2008) {
            // the band's shutter key: the open camera screen takes a photo
            shutter.ShutterManager.INSTANCE.onShutter();
        }
        ArrayList<Parcelable> list = intent.getParcelableArrayListExtra("extra_decode_data");
        if (list == null) {
            return;
        }
        ArrayList<WristHealthData> days = new ArrayList<>();
        for (Parcelable item : list) {
            if (item instanceof BindPhoneInfo) {
                handler.obtainMessage(MainActivity.MSG_BIND_PHONE, item).sendToTarget();
            } else if (item instanceof WristInfo && UserManager.getCurrentUser() != null) {
                WristBandInfoRepositoryImpl.INSTANCE.saveWristInfo(UserManager.getCurrentUser().serverId, (WristInfo) item);
            } else if (item instanceof WristHealthData) {
                days.add((WristHealthData) item);
            }
        }
        if (!days.isEmpty()) {
            // the days are the band user's; a band without one records for the signed-in user
            String userId = days.get(0).getUserId();
            if (userId == null || userId.isEmpty()) {
                if (UserManager.getCurrentUser() == null) {
                    return;
                }
                userId = String.valueOf(com.torravel.foreign.user.model.UserManager.getCurrentUser().serverId);
            }
            com.torravel.foreign.wrist.repositoryImpl.WristDataRepositoryImpl.INSTANCE.saveHealthData(userId, days);
            handler.obtainMessage(MainActivity.MSG_WRIST_CONNECTED).sendToTarget();
        }
    }
}
