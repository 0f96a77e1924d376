/*
 * Receives phone-state broadcasts and acts only when an incoming call starts ringing and the
 * call-alert preference is on. In that case it posts the caller's number to the wristband BLE
 * manager's handler as message 2003, after a delay read from preferences. Idle and off-hook states
 * are recognised but do nothing.
 */
package com.torravel.foreign.wrist.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dravanex.wrist.model.WristCallPhone;

import prefs.SpHelper;

import util.Logger;

/**
 * 电话监听广播
 */
public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("PhoneStateReceiver", "PhoneStateReceiver");
        if (intent == null) {
            return;
        }
        Logger.debug("PhoneStateReceiver", "intentAction:" + intent.getAction());
        if (intent.getAction().equals("android.intent.action.PHONE_STATE")) {
            String phoneNo = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            if (TextUtils.isEmpty(phoneNo)) {
                // A missing or empty number, such as from a hidden caller, becomes an empty
                // string, so the wristband message never carries null.
                phoneNo = "";
            }
            String extraState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (TelephonyManager.EXTRA_STATE_IDLE.equals(extraState)) {  //空闲状态，没有任何活动!
            } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(extraState)) { //摘机状态，至少有个电话活动.该状态的判断包含拨打电话和通话中
                //来电接听的时候属于摘机状态
            } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(extraState)) { //类是手机响铃,来电的时候 ringing
                //接通电话的时候 idle->ringing->offhook->idle,最终还是转换成空闲状态
                boolean callStatus = SpHelper.getInstance().getBoolean("key_call_phone_status", false);
                if (callStatus) {
                    // This value goes to sendMessageDelayed, which counts milliseconds, so the
                    // default of 3 delays the message by 3 ms.
                    int timeItem = SpHelper.getInstance().getInt("key_call_phone_space_item", 3);
                    WristCallPhone wristCallPhone = new WristCallPhone();
                    wristCallPhone.setPhoneNumber(phoneNo);
                    Message msg = new Message();
                    msg.what = 2003;
                    msg.obj = wristCallPhone;
                    //获取长连接通道
                    Handler longHandler = wristble.WristBleManager.INSTANCE.getHandler();
                    // If the BLE manager has no handler, the alert is dropped silently and nothing
                    // retries it.
                    if (longHandler != null) {
                        longHandler.sendMessageDelayed(msg, timeItem);
                    }
                }
            }
        }
    }
}
