/*
 * Defines integer check codes for Bluetooth precondition and task failures, and a helper that logs
 * a code and then broadcasts it inside the app. The broadcast uses the action
 * ACTION_BLE_CHECK_EXCEPTION and carries the code as an int extra under EXTRA_BLE_CHECK_CODE. A
 * receiver must register with LocalBroadcastManager for that action to get it, and reads the code
 * with getIntExtra.
 */
package com.dravanex.qnble.blemanage.profile;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.BleLogger;

/**
 * 蓝牙检查异常的广播及检查码
 */
public class BleCheckCodes {

    /***广播*/
    public static final String ACTION_BLE_CHECK_EXCEPTION = "ACTION_BLE_CHECK_EXCEPTION";
    /**
     * 参应码
     */
    public static final String EXTRA_BLE_CHECK_CODE = "EXTRA_BLE_CHECK_CODE";

    /**
     * 没有绑定后台任务（有绑定后台任务ACTION_DEVICE_READY消息后，没有绑定分享，不能执行分享任务）
     */
    public static final int CHECK_CODE_1242 = 1242;
    /**
     * 匿名没有绑定后台任务（没有绑定后台任务ACTION_DEVICE_READY消息后，执行了绑定分享）
     */
    public static final int CHECK_CODE_1243 = 1243;
    /**
     * 正常
     */
    public static final int CHECK_CODE_1201 = 1201;
    /**
     * 蓝牙未打开
     */
    public static final int CHECK_CODE_1200 = 1200;
    /**
     * 蓝牙未初始化
     */
    public static final int CHECK_CODE_1202 = 1202;
    /**
     * 地理位置服务未打开(需要打开GPS，不关心GPS权限)
     */
    public static final int CHECK_CODE_1203 = 1203;

    /**
     * 扫描设备时权限(需要ACCESS_FINE_LOCATION的权限) 已取消
     */
    public static final int CHECK_CODE_1210 = 1210;
    /**
     * 返回按下 	已取消
     */
    public static final int CHECK_CODE_1211 = 1211;
    /**
     * 后台运行
     */
    public static final int CHECK_CODE_1212 = 1212;

    /**
     * 停止扫描  	已取消
     */
    public static final int CHECK_CODE_1213 = 1213;

    /**
     * 已断开
     */
    public static final int CHECK_CODE_1220 = 1220;
    /**
     * 由于不能配对成功导致的断开
     */
    public static final int CHECK_CODE_1221 = 1221;
    /**
     * 进入后台时调用远程后台停止扫描连接任务
     */
    public static final int CHECK_CODE_1222 = 1222;
    /**
     * 进入后台时调用远程后台断开任务
     */
    public static final int CHECK_CODE_1223 = 1223;


    /**
     * 缓存的蓝牙任务不可用，识别ACTION_DEVICE_READY广播，没有缓存任务或缓存任务没有连接参数。
     */
    public static final int CHECK_CODE_1230 = 1230;
    /**
     * 缓存的蓝牙任务不可用，进入开启缓存后台任务的Activity时
     */
    public static final int CHECK_CODE_1231 = 1231;
    /**
     * 缓存的蓝牙任务不可用，点击后台任务按钮
     */
    public static final int CHECK_CODE_1232 = 1232;
    /**
     * 缓存的蓝牙任务不可用，蓝牙状态发生改变，点击后台任务按钮
     */
    public static final int CHECK_CODE_1233 = 1233;

    /**
     * 部分缓存任务不能执行，原因：其中的MAC为匹配到
     */
    public static final int CHECK_CODE_1240 = 1240;


    /**
     * Takes any int: the code is not checked against the constants above and is sent exactly as
     * given. The log line is written first, so a code shows up in the log even when no receiver is
     * registered.
     */
    public static void sendBroadcast(Context context, int checkCode) {
        BleLogger.log("CheckException", "CheckException code:" + checkCode);

        Intent intent = new Intent(ACTION_BLE_CHECK_EXCEPTION);
        intent.putExtra(EXTRA_BLE_CHECK_CODE, checkCode);
        // Delivery goes through LocalBroadcastManager, so it stays within this app's process and
        // never reaches system-wide receivers.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
