/*
 * Declares the commands the app can send to a wrist device: bare requests, setters carrying a
 * settings object, a flag or an id, and data syncs. WristCommandManager implements it. In that
 * implementation each boolean result is the outcome of a local broadcast, meaning whether some
 * receiver matched. It does not mean the device accepted the command.
 */
package com.dravanex.wrist.app;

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

import androidx.annotation.NonNull;

public interface WristCommandApi {
  boolean bindDeviceUser(String userId);

  boolean requestStatus();

  boolean setHeartMax(@NonNull int maxHeart);

  boolean setHeartRateRemind(WristHeartRemind heartRemind);

  boolean requestDeviceInfo();

  /**
   * A true argument asks for the full sync. False sends the same command with its all-data extra
   * explicitly set to false.
   */
  boolean syncTodayData(@NonNull boolean syncAllData);

  boolean requestSportStatus();

  boolean setCallPhone(WristCallPhone wristCallPhone);

  boolean setSectionState(@NonNull WristSectionState sectionState);

  /**
   * Shares its command code and extras with setSportStatus. In both, a true boolean becomes result
   * 0 and false becomes 1.
   */
  boolean setSportResult(boolean needPhone, int sportState);

  boolean syncHistoryData(@NonNull boolean syncAllData);

  boolean setBleUser(@NonNull WristBleUser bleUser);

  /**
   * Implemented as the today sync followed by the history sync. Nothing more is sent after the
   * first false result.
   */
  boolean syncAllData(@NonNull boolean syncAllData);

  boolean requestDeviceState();

  boolean requestFactoryReset();

  boolean requestWristStatus();

  boolean setUnit(WristUnit unit);

  boolean setClearData(WristClearData clearData);

  boolean setAlarm(@NonNull WristAlarm wristAlarm);

  boolean setMessage(@NonNull WristMsg wristMsg);

  boolean setCurrentEnable(@NonNull boolean enable);

  boolean setGoal(@NonNull WristGoal wristGoal);

  boolean setQuaternaryEnable(boolean enable);

  boolean setSecondaryEnable(@NonNull boolean enable);

  boolean setQuinaryEnable(@NonNull boolean enable);

  boolean setTertiaryEnable(@NonNull boolean enable);

  boolean setHeartModel(WristHeartModel wristHeartModel);

  boolean setNoDisturb(WristNoDisturb wristNoDisturb);

  boolean setSportStatus(int sportStatus, boolean sportResult);

  boolean setSedentary(@NonNull WristSedentary wristSedentary);

  boolean sendSportData(WristSport wristSport);

  /**
   * Non-empty text is converted to bytes before sending. Null or empty text sends a different
   * command with no payload.
   */
  boolean sendOtaData(String otaData);

  boolean unbindDeviceUser(String userId);
}
