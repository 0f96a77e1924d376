// Stand-in for the scale SDK's WSP decoder callback (which can't be had here): what the new-protocol WSP decoder reports
// besides the weighing itself.
package com.dravanex.scale.wsp.decoder;

import com.dravanex.scale.decoder.MeasureDecoderCallback;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleFunctionConfig;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.scale.wsp.model.fuction.NewWspSupportFunction;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import java.util.UUID;

public interface WspDecoderCallback extends MeasureDecoderCallback {
    void onUserRegistered(UserRegisterResult userRegisterResult);

    void onUserVisited(UserVisitResult userVisitResult);

    void onUserDeleted(UserDeleteResult userDeleteResult);

    void onUserDefinedDeleted(UserDefinedDeleteResult userDefinedDeleteResult);

    void onUserChanged(BleUser bleUser);

    void onReceiveSupportFunction(NewWspSupportFunction newWspSupportFunction);

    void onReceiveScaleFunction(ScaleFunctionConfig scaleFunctionConfig);

    void onCommandResult(boolean isSuccess);

    void onCommandSent();

    void onSettingResult(boolean isSuccess);

    void onSwitchResult(boolean isSuccess);

    void onModeChanged(boolean isSuccess);

    void onWriteData(UUID uuid, byte[] value);

    void onConfigFail();

    void onConfigResult(boolean isSuccess);

    void onWifiConnectResult(boolean isSuccess);

    void onReceiveWifiInfo(WSPWiFIInfo wifiInfo);

    void onWifiScanFinished();

    void onNetworkReady();

    void onReceiveLocation(double latitude, double longitude);

    void onReceiveUserId(String userId);

    void onReceiveUserType(int userType);

    void onDeleteResult(int deleteResult);

    void onPowerResult(int powerResult);

    void onResetComplete();

    void onDeviceReset();

    void onSyncFinished();

    void onScaleSleep();

    void onScaleWakeUp();

    void onScaleIdle();

    void onHeartbeat();
}
