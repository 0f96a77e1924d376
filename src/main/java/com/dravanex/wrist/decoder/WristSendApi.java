/*
 * Lists the commands the app can send to the band, one method per command, each taking the values
 * its frame carries or nothing. Every method returns void, so no answer or failure comes back from
 * these calls.
 */
package com.dravanex.wrist.decoder;

import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristNoDisturb;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;

/** The band commands the app can send (IdoSendManager builds each frame). */
public interface WristSendApi {

    void fetchRealData();
    void setEnable(int commandId, boolean isEnable);
    void bindWrist();
    void setHeartRemind(WristHeartRemind wristHeartRemind);
    void syncHistoryData();
    void setSedentaryRemind(WristSedentary wristSedentary);
    void setWristGoal(WristGoal wristGoal);
    void syncTime();
    void sendMsgRemind(WristMsg wristMsg);
    void setHeartMax(int reminderPulse);
    void fetchWristSupportFunction();
    void setWristUnit(WristUnit unit);
    void unbindWrist();
    void startOta();
    void fetchWristMac();
    /**
     * A variant of syncHistoryData that takes a command value.
     */
    void syncHistoryDataWithType(int command);
    /**
     * These are the MAC-taking forms beside unbindWrist and bindWrist.
     */
    void unbindWristWithMac(String mac);
    void bindWristWithMac(String mac);
    void cancelBindWrist();
    void setHeartModel(WristHeartModel wristHeartModel);
    void fetchWristInfo();
    void hangUpPhone();
    void setWristUser(WristBleUser wristBleUser);
    void sendSportData(WristSport wristSport);
    void syncTodayData();
    void setAlarmRemind(WristAlarm wristAlarm);
    void clearSet(WristClearData clearData);
    void restart();
    /**
     * A variant of syncTodayData that takes a command value.
     */
    void syncTodayDataWithType(int command);
    void bindPhone();
    void setSportStatus(int status, int type);
    void setSectionState(WristSectionState wristSectionState);
    void callPhone(WristCallPhone wristCallPhone);
    void configNoDisturb(WristNoDisturb noDisturb);
    /**
     * An overload of syncTime that takes a time in milliseconds.
     */
    void syncTime(long mills);
    void eraseDevice();
}
