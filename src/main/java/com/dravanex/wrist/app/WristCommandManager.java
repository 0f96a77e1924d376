/*
 * Maps each API call to a broadcast command by picking a numeric command code and, where needed,
 * one named extra for the value, then passing both to WristCommandSender. One shared instance
 * holds the Context used by every broadcast, so getInstance has to be called before any command is
 * sent. Some methods choose between two shapes of a command: null or empty text, or a full-sync
 * flag, sends the bare code, while other input adds a payload. syncAllData chains two results;
 * every other method returns the sender's result directly.
 */
package com.dravanex.wrist.app;

import android.content.Context;
import android.text.TextUtils;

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
import com.dravanex.wrist.utils.BytesUtils;

import androidx.annotation.NonNull;

/**
 * 便捷发送命令方法
 */
public class WristCommandManager implements WristCommandApi {

  /**
   * Context handed to every broadcast. It is set once in the constructor and reused for the life
   * of the instance.
   */
  private Context context;
  private static WristCommandManager instance;

  private WristCommandManager(Context context) {
    this.context = context;
  }

  /**
   * Creates the instance lazily on first use. The context from that first call is kept, and later
   * context arguments are ignored.
   */
  public static WristCommandManager getInstance(Context context) {
    if (instance == null) {
      instance = new WristCommandManager(context);
    }
    return instance;
  }

  /**
   * Without an id the bind code 1008 goes out bare. With an id, the same code carries it under the
   * bind extra.
   */
  @Override
  public boolean bindDeviceUser(String userId) {
    if (userId == null || TextUtils.isEmpty(userId)) {
      return WristCommandSender.sendCommand(context, 1008);
    }
    return WristCommandSender.sendStringCommand(context, 1008,
        "extra_bind_device_user", userId);
  }

  @Override
  public boolean requestStatus() {
    return WristCommandSender.sendCommand(context, 1033);
  }

  @Override
  public boolean setHeartMax(@NonNull int maxHeart) {
    return WristCommandSender.sendIntCommand(context, 2013,
        "extra_cur_heart_max", maxHeart);
  }

  /**
   * The model object is put into the intent as a Parcelable extra, with no checks made here. The
   * other object setters follow the same pattern with their own code and key.
   */
  @Override
  public boolean setHeartRateRemind(WristHeartRemind heartRemind) {
    return WristCommandSender.sendParcelableCommand(context, 2019,
        "extra_heart_rate_remind", heartRemind);
  }

  @Override
  public boolean requestDeviceInfo() {
    return WristCommandSender.sendCommand(context, 1011);
  }

  /**
   * For a full sync the bare code 1004 is sent. Otherwise the same code carries the all-data extra
   * set to false, so the two requests differ only in whether that extra is present.
   */
  @Override
  public boolean syncTodayData(@NonNull boolean syncAllData) {
    if (syncAllData) {
      return WristCommandSender.sendCommand(context, 1004);
    }
    return WristCommandSender.sendBooleanCommand(context, 1004,
        "extra_syn_today_data_all", false);
  }

  @Override
  public boolean requestSportStatus() {
    return WristCommandSender.sendCommand(context, 1015);
  }

  @Override
  public boolean setCallPhone(@NonNull WristCallPhone wristCallPhone) {
    return WristCommandSender.sendParcelableCommand(context, 2003,
        "extra_cur_call_phone", wristCallPhone);
  }

  @Override
  public boolean setSectionState(@NonNull WristSectionState sectionState) {
    return WristCommandSender.sendParcelableCommand(context, 2016,
        "extra_section_set_data", sectionState);
  }

  /**
   * The result extra inverts needPhone: true sends 0 and false sends 1. For example,
   * needPhone=false with sportState=2 sends status 2 and result 1 on code 1016.
   */
  @Override
  public boolean setSportResult(boolean needPhone, int sportState) {
    return WristCommandSender.sendTwoIntCommand(context, 1016,
        "extra_sport_status", sportState,
        "extra_sport_result", !needPhone ? 1 : 0);
  }

  /**
   * Same two shapes as syncTodayData, using code 1005 and the history extra.
   */
  @Override
  public boolean syncHistoryData(@NonNull boolean syncAllData) {
    if (syncAllData) {
      return WristCommandSender.sendCommand(context, 1005);
    }
    return WristCommandSender.sendBooleanCommand(context, 1005,
        "extra_syn_history_data_all", false);
  }

  @Override
  public boolean setBleUser(@NonNull WristBleUser bleUser) {
    return WristCommandSender.sendParcelableCommand(context, 2001,
        "extra_cur_ble_user", bleUser);
  }

  /**
   * Both syncs receive the same flag. Because of the && short-circuit, a false result from the
   * today sync means the history sync is never broadcast.
   */
  @Override
  public boolean syncAllData(@NonNull boolean syncAllData) {
    return syncTodayData(syncAllData) && syncHistoryData(syncAllData);
  }

  /**
   * Request-style calls like this one send only a command code with no payload extra.
   */
  @Override
  public boolean requestDeviceState() {
    return WristCommandSender.sendCommand(context, 1001);
  }

  @Override
  public boolean requestFactoryReset() {
    return WristCommandSender.sendCommand(context, 1010);
  }

  @Override
  public boolean requestWristStatus() {
    return WristCommandSender.sendCommand(context, 1007);
  }

  @Override
  public boolean setUnit(WristUnit unit) {
    return WristCommandSender.sendParcelableCommand(context, 2002,
        "extra_cur_wrist_unit", unit);
  }

  @Override
  public boolean setClearData(WristClearData clearData) {
    return WristCommandSender.sendParcelableCommand(context, 2014,
        "extra_clear_set_data", clearData);
  }

  @Override
  public boolean setAlarm(@NonNull WristAlarm wristAlarm) {
    return WristCommandSender.sendParcelableCommand(context, 2005,
        "extra_cur_set_alarm", wristAlarm);
  }

  @Override
  public boolean setMessage(@NonNull WristMsg wristMsg) {
    return WristCommandSender.sendParcelableCommand(context, 2006,
        "extra_cur_set_msg", wristMsg);
  }

  /**
   * Every enable setter stores its flag under the same extra key, "extra_cur_set_enable". Only the
   * command code, from 2008 to 2012, tells them apart.
   */
  @Override
  public boolean setCurrentEnable(@NonNull boolean enable) {
    return WristCommandSender.sendBooleanCommand(context, 2009,
        "extra_cur_set_enable", enable);
  }

  @Override
  public boolean setGoal(@NonNull WristGoal wristGoal) {
    return WristCommandSender.sendParcelableCommand(context, 2007,
        "extra_cur_set_goal", wristGoal);
  }

  /**
   * Uses code 2008 with the shared enable key, so changing that key here would break the match
   * with the other enable setters.
   */
  @Override
  public boolean setQuaternaryEnable(boolean enable) {
    return WristCommandSender.sendBooleanCommand(context, 2008,
        "extra_cur_set_enable", enable);
  }

  @Override
  public boolean setSecondaryEnable(@NonNull boolean enable) {
    return WristCommandSender.sendBooleanCommand(context, 2010,
        "extra_cur_set_enable", enable);
  }

  @Override
  public boolean setQuinaryEnable(@NonNull boolean enable) {
    return WristCommandSender.sendBooleanCommand(context, 2012,
        "extra_cur_set_enable", enable);
  }

  @Override
  public boolean setTertiaryEnable(@NonNull boolean enable) {
    return WristCommandSender.sendBooleanCommand(context, 2011,
        "extra_cur_set_enable", enable);
  }

  @Override
  public boolean setHeartModel(WristHeartModel wristHeartModel) {
    return WristCommandSender.sendParcelableCommand(context, 2018,
        "extra_heart_model_with_interval", wristHeartModel);
  }

  @Override
  public boolean setNoDisturb(WristNoDisturb wristNoDisturb) {
    return WristCommandSender.sendParcelableCommand(context, 2015,
        "extra_config_disturb_data", wristNoDisturb);
  }

  /**
   * Maps sportResult true to 0 and false to 1, the same result mapping that setSportResult gets by
   * inverting needPhone.
   */
  @Override
  public boolean setSportStatus(int sportStatus, boolean sportResult) {
    return WristCommandSender.sendTwoIntCommand(context, 1016,
        "extra_sport_status", sportStatus,
        "extra_sport_result", sportResult ? 0 : 1);
  }

  @Override
  public boolean setSedentary(@NonNull WristSedentary wristSedentary) {
    return WristCommandSender.sendParcelableCommand(context, 2004,
        "extra_cur_set_sedentary", wristSedentary);
  }

  @Override
  public boolean sendSportData(WristSport wristSport) {
    return WristCommandSender.sendParcelableCommand(context, 2020,
        "extra_send_sport_data", wristSport);
  }

  /**
   * Null or empty text sends the bare code 1012. Any other text goes through
   * BytesUtils.stringToBytes and is sent as a byte array under the separate code 2021.
   */
  @Override
  public boolean sendOtaData(String otaData) {
    if (otaData == null || TextUtils.isEmpty(otaData)) {
      return WristCommandSender.sendCommand(context, 1012);
    }
    byte[] otaBytes = BytesUtils.stringToBytes(otaData);
    return WristCommandSender.sendBytesCommand(context, 2021,
        "extra_ota_data", otaBytes);
  }

  /**
   * Mirrors bindDeviceUser, using code 1009 and the unbind extra.
   */
  @Override
  public boolean unbindDeviceUser(String userId) {
    if (userId == null || TextUtils.isEmpty(userId)) {
      return WristCommandSender.sendCommand(context, 1009);
    }
    return WristCommandSender.sendStringCommand(context, 1009,
        "extra_unbind_device_user", userId);
  }

}
