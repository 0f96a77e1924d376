/*
 * Declares the full command set of the old-protocol scale link as one flat list of void methods.
 * OldWspSendManager implements every method by building frames and handing them to its sender. In
 * that implementation, methods named on… also send frames rather than only reacting to events.
 * Several methods call others, so onUserInfoSent and onUserDataReady each expand into a sequence
 * of frames.
 */
package wsp;

import com.dravanex.scale.model.IndicateConfig;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.ScaleSettings;
import com.dravanex.scale.wsp.model.recieve.WspMeasureResult;
import com.dravanex.scale.wsp.model.send.UserInfo;
import com.dravanex.scale.wsp.model.send.VisitUser;
import com.dravanex.scale.wsp.model.send.VoiceBroadcastConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The commands an old-protocol WSP scale takes (standard user-data, time and body-composition characteristics plus the
 * vendor ffe2/fff2 frames); OldWspSendManager builds each frame.
 */
public interface IWspSendManager {
    void onScaleStatus(int visitorId, int visitorStatus, int visitorStatus2);
    void onDeviceInfo(String longitude, String latitude);
    void onMeasureStart();
    void onMeasureProgress();
    void onMeasureEnd();
    void onDisconnected();
    void onReceiveResult(WspMeasureResult wspBodyMeasureResult);
    void onUserInfoSent(UserInfo userInfo);
    void onSettingChanged(boolean unitKg);
    void onVoiceConfigSet(VoiceBroadcastConfig voiceBroadcastSetting);
    void onIndicateConfigSet(int visitorId, IndicateConfig indicateConfig);
    void onAckReceived(int accByte);
    void onPairResult(int visitorId, int userGender);
    void onErrorCode(int errorCode);
    void onSync();
    void onProgressUpdated(int visitorId, int progress);
    void reset();
    void sendOtaCommand(int version, long size);
    void setUserBirthday(int visitorId, Date visitorBirthday);
    void overwriteResistance(int type, WspMeasureResult wspBodyFatResult);
    void setScaleUserName(int type, int length, String value);
    void sendScaleControl(UserInfo userInfo);
    void startWifiScan(int i);
    /**
     * In OldWspSendManager, each ScaleSettings flag controls whether one frame is sent, and the
     * value in that frame comes from UserInfo.
     */
    void onUserDataReady(UserInfo userInfo, ScaleSettings bleOptionFlags);
    void setCloseHeartRate(boolean isCloseHeartRate);
    void sendWifiConfig(byte[] bytes);
    /**
     * Takes 1-based user indexes and packs them into one bitmask frame, whereas deleteVisitUsers
     * sends a standard delete sequence for each user.
     */
    void deleteUsersByIndex(List<Integer> opList);
    void deleteUser(int userIndex, int userId);
    void replyWifiScan(byte bleKeyIndex);
    /**
     * Sent in the standard Current Time layout, with the fields computed in UTC.
     */
    void syncTime(Date currentTime);
    void setWeightUnit(int unit);
    void deleteVisitUsers(ArrayList<VisitUser> visitorList);
    void startBleOta(int type, long size);
    void replyWifiScanEnd();
    void setFatMeasurementSwitch(boolean measureHeart, boolean measureBroadcast);
    void readDeviceSupportInfo();
    /**
     * Sends the same bitmask frame as deleteUsersByIndex, built from the index of each VisitUser.
     */
    void deleteVisitUsersCustom(ArrayList<VisitUser> visitorList);
    void onSyncComplete();
    void queryWifiConnection();
    void setUserAge(int visitorId, int visitorAge);
    void onToggle(boolean isOpen);
    void updateUserWeight(int visitorId, double weight);
    void sendAdjustVisitorData(ScaleMeasuredBean scaleMeasuredBean);
    void setUserHeight(int visitorId, int visitorHeight);
    void readWeightUnit();
}
