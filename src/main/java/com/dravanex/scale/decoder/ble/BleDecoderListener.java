package com.dravanex.scale.decoder.ble;

import com.dravanex.scale.model.ScaleMeasuredBean;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * Callbacks a BLE decoder uses to report data and to send commands. DoubleDecoderImpl uses
 * sendCommand for every provisioning command. It passes null as sid for the retried start command
 * and the service of the received reply for the others.
 */
public interface BleDecoderListener extends DecoderListener {

    /**
     * 收到scaleMeasuredBean
     *
     * @param scaleMeasuredBean 测量结果的值
     */
    void onScaleMeasured(ScaleMeasuredBean scaleMeasuredBean);

    /**
     * 就绪
     */
    void onScaleReady();

    /**
     * 显示消息
     *
     * @param msg 日志文本
     */
    void onMessage(String msg);

    /**
     * 数据内容需要发送
     *
     * @param sid  服务id
     * @param data 数据内容
     */
    void onDataSend(UUID sid, byte[] data);

    void onWifiInfo(String wifiName, String wifiPassword);

    void onMeasuredWithUuid(UUID serviceId, ScaleMeasuredBean scaleData);

    void onBatteryUpdate(int battery);

    /**
     * 是否使能阻抗门限消息
     *
     * @param isShow 是：使能  否：不使能
     */
    void setImpedanceThresholdEnabled(boolean isShow);

    void onDeviceModeReport(int mode);

    void onGyroAngle(double gyroAngle);

    /**
     * 发送指令
     *
     * @param sid  服务id
     * @param data 需要发送的指令
     */
    void sendCommand(UUID sid, byte[] data);

    /**
     * 阻抗门限回调
     * @param sid 服务id
     * @param data 数据内容
     */
    void onImpedanceThresholdData(UUID sid, byte[] data);

    /**
     * 秤的发现了服务
     */
    void onServiceFound(UUID uuid);

    void onHeartRate(int heartRate, int hrAccuracy);

    /**
     * 是否同意连接
     */
    boolean onConfirm(@NonNull Boolean type);

    /**
     * 初始化过程结束
     */
    void onFinish();

    boolean isReady();
}
