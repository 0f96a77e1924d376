/*
 * When any broadcast arrives and the device reports a connection, hands the active network's info
 * to a NetworkInfoTask run with the HTTP request config. If a user is signed in, it then starts
 * the measurement upload service for that user's server id.
 */
package com.torravel.foreign.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torravel.foreign.domain.base.http.util.HttpUtils;
import com.torravel.foreign.service.service.MeasureUploadService;
import com.torravel.foreign.system.bizcase.SystemCase;
import com.torravel.foreign.user.model.UserModel;

import netutil.NetworkUtils;
import network.NetworkInfoTask;

/**
 * 收到广播时若网络可用，处理当前网络信息，并为当前用户启动服务
 */
public class NetworkReceiver extends BroadcastReceiver {
    com.torravel.foreign.user.model.UserManager userModel = com.torravel.foreign.user.model.UserManager.INSTANCE;
    SystemCase systemBizCase = new SystemCase();

    @Override
    public void onReceive(Context context, Intent intent) {
        checkAndSync(context);
    }

    /**
     * Does nothing while offline. The network task runs whether or not a user is signed in, and
     * the user check applies only to the service start.
     */
    private void checkAndSync(Context context) {
        if (NetworkUtils.isNetworkConnected(context)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

            new NetworkInfoTask(activeNetworkInfo).execute(HttpUtils.requestConfig);

            if (userModel.getCurrentUser() == null)
                return;
            // Any exception from starting the service is printed and swallowed, so the receiver
            // itself does not fail on it.
            try {
                MeasureUploadService.start(context, userModel.getCurrentUser().serverId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
