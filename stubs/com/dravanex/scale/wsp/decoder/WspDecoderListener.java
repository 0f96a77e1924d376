// Stand-in for the scale SDK's old-protocol WSP decoder listener (which can't be had here): what WspDecoder reports
// from an old-protocol WSP scale's frames (user-data control point answers, weight and body-composition results, the
// vendor ffe1/fff1 frames: support flags, Wi-Fi, write-back acks, OTA version) and the frames it asks to be sent.
package com.dravanex.scale.wsp.decoder;

import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.ScaleSettings;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import java.util.List;

public interface WspDecoderListener {
    void onMeasureFinish();
    void onHeartRateState(boolean heartRateOn);
    void onSetWifiState(boolean wifiReady);
    void onUserVisitResult(UserVisitResult result);
    void onSwitchRequest();
    void onWifiInfo(WSPWiFIInfo wifiInfo);
    void onWifiReady();
    void onUserSyncNeeded();
    void onHeartRateSwitch(boolean enabled);
    void onWeightEnd();
    void onLocationChanged(double lat, double lng);
    void onUserDeleteResult(UserDeleteResult result);
    void onWifiScanState(boolean completed);
    void onScaleSettingsReply(ScaleSettings settings);
    void onBeanReceived(ScaleMeasuredBean measuredBean);
    void onMeasuredList(List<ScaleMeasuredBean> measuredList);
    void onMeasureAck(int ackCode);
    void onMeasureReset();
    void onCheckCode(int checkCode);
    void onWriteAck(int packetNum);
    void onMeasuredData(ScaleMeasuredBean bean, boolean remove);
    void onWeightChanged(double weight);
    void onMeasureStateChange(int newState);
    void onStatusByte(byte status);
    void onOtaVersion(int version);
    void onUnitChanged(int unit);
    void onWifiRetry();
    void onWspData(byte[] syncData);
    void onToggle(boolean state);
    void onBeanMeasured(ScaleMeasuredBean bean);
    void onSwitchRequestDone();
    void onMeasureBegin();
    void onWifiNameChanged(String wifiName);
    void onWifiEnabled(boolean enabled);
    void onUserRegisterResult(UserRegisterResult result);
    void onBleTransferChanged();
    void onAllDataReceived();
    void onUserDefinedDeleteResult(UserDefinedDeleteResult result);
    void onMeasurementUpdate(double weight, boolean highPrecision, boolean isStabilized, int measureState, double impedance);
}
