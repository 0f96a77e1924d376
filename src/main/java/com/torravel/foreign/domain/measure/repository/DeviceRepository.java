/*
 * Keeps bound devices in a local greenDAO device table, mirrors each one into a backup table, and
 * talks to the device API to bind and unbind. Writes generally reuse the record id of the row with
 * the same mac (and user) so that insertOrReplace overwrites it instead of adding a duplicate.
 * Bind and unbind results arrive as RxJava observables, and the local tables change inside
 * doOnNext or doOnComplete, so nothing is written until a caller subscribes. The saved
 * "current_device" entry in ConfigStore links getCurrentDevice and replaceDevices.
 */
package com.torravel.foreign.domain.measure.repository;

import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.domain.base.http.RequestParams;
import com.torravel.foreign.domain.measure.dao.TorraVelBackupDeviceDao;
import com.torravel.foreign.domain.measure.dao.TorraVelDeviceDao;
import com.torravel.foreign.domain.measure.net.impl.DeviceApiImpl;
import com.torravel.foreign.domain.other.config.ConfigStore;

import de.greenrobot.dao.query.Query;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import mapper.DeviceMapper;

import measure.TorraVelDevice;

import measure.TorraVelBackupDevice;

import prefs.SpHelper;

/**
 * Repository for bound devices and their backup copies.
 */
public class DeviceRepository {
  SpHelper preferences = SpHelper.getInstance();

  TorraVelDeviceDao deviceDao;
  TorraVelBackupDeviceDao backupDeviceDao;
  DeviceApiImpl measureNet;
  DeviceMapper deviceParser;
  Query<TorraVelDevice> allDevicesQuery;

  /**
   * DaoManager.daoSession must be set up before a repository is created, because both DAOs are
   * read from it here.
   */
  public DeviceRepository() {
    this.deviceDao = DaoManager.daoSession.getTorraVelDeviceDao();
    this.backupDeviceDao = DaoManager.daoSession.getTorraVelBackupDeviceDao();
    this.measureNet = new DeviceApiImpl(ApiClient.getInstance());
    this.deviceParser = new DeviceMapper();
    this.allDevicesQuery = deviceDao.queryBuilder().build();
  }

  /**
   * Copies every listed field but not the record id, so callers that must overwrite an existing
   * backup row first take that id from the matching row, as saveBackup and applyBindResponse do.
   */
  public static TorraVelBackupDevice toBackup(TorraVelDevice device) {
    TorraVelBackupDevice bak = new TorraVelBackupDevice();
    bak.setMac(device.getMac());
    bak.setScaleName(device.getScaleName());
    bak.setUserId(device.getUserId());
    bak.setHwBleVersion(device.getHwBleVersion());
    bak.setHwSoftwareVersion(device.getHwSoftwareVersion());
    bak.setDeviceType(device.getDeviceType());
    bak.setModel(device.getModel());
    bak.setInternalModel(device.getInternalModel());
    bak.setDemo(device.getDemo());
    bak.setUploadStatus(device.getUploadStatus());
    bak.setBindTime(device.getBindTime());
    bak.setWifiName(device.getWifiName());
    bak.setServerId(device.getServerId());
    return bak;
  }

  public Observable<JsonObject> addDevice(final TorraVelDevice device, RequestParams uploadInfo, boolean upload) {
    // Any stored row with this mac is removed first, whatever its user, so the insert below leaves
    // one row per mac.
    deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.Mac.eq(device.getMac())).buildDelete().executeDeleteWithoutDetachingEntities();
    deviceDao.insert(device);
    final TorraVelBackupDevice backup = toBackup(device);
    // With a user id the backup replaces the row for the same mac and user; without one a new
    // backup row is always appended.
    if (device.getUserId() != null) {
      saveBackup(backup, device.getUserId());
    } else {
      backupDeviceDao.insert(backup);
    }
    if (upload) {
      // The local rows are already written at this point; the bind response only updates them
      // afterwards, when a caller subscribes.
      return measureNet.bindDevice(uploadInfo).doOnNext(json -> applyBindResponse(device, backup, json));
    }
    return Observable.just(new JsonObject());
  }

  /** Sends the bind request for the stored device with this mac and user; nothing is sent when there is none. */
  public Observable<JsonObject> uploadDevice(String mac, long userId, RequestParams uploadInfo) {
    TorraVelDevice device = findDevice(mac, userId);
    if (device == null) {
      return Observable.just(new JsonObject());
    }
    // A fresh backup copy is enough, because applyBindResponse finds the existing backup row by
    // mac and reuses its record id.
    return measureNet.bindDevice(uploadInfo).doOnNext(json -> applyBindResponse(device, toBackup(device), json));
  }

  /**
   * Declared to throw Exception so it fits RxJava's Consumer; a missing or empty
   * "device_binds_ary" throws there and reaches the subscriber as onError, before either table is
   * updated.
   */
  private void applyBindResponse(TorraVelDevice device, TorraVelBackupDevice backup, JsonObject responseObj) throws Exception {
    // A successful bind sets upload status 2, which takes the device out of listUnuploadedDevices
    // (status 0).
    device.setUploadStatus(2);
    backup.setUploadStatus(device.getUploadStatus());
    JsonObject obj = responseObj.getAsJsonArray("device_binds_ary").get(0).getAsJsonObject();
    if (obj.has("wifi_name")) {
      device.setWifiName(obj.get("wifi_name").getAsString());
    }
    // Matched by mac only, unlike saveDevice, which also matches the user.
    TorraVelDevice exist = deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.Mac.eq(device.getMac())).limit(1).unique();
    if (exist != null) {
      device.setRecordId(exist.getRecordId());
    }
    deviceDao.insertOrReplace(device);
    TorraVelBackupDevice existBak = backupDeviceDao.queryBuilder().where(TorraVelBackupDeviceDao.Properties.Mac.eq(backup.getMac())).limit(1).unique();
    if (existBak != null) {
      backup.setRecordId(existBak.getRecordId());
    }
    backupDeviceDao.insertOrReplace(backup);
  }

  public Observable<JsonObject> removeDevice(String scaleMac, long userId, boolean upload) {
    // The user must match as well as the mac, so another user's row with the same mac is left
    // alone.
    TorraVelDevice device = deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.Mac.eq(scaleMac), TorraVelDeviceDao.Properties.UseId.eq(userId)).limit(1).unique();
    if (device == null) {
      // Subscribers get onComplete with no onNext, so they can tell that nothing was stored.
      return Observable.empty();
    }
    if (upload) {
      // The row is deleted once for each unbind response; an error from the API skips the delete
      // and keeps the row.
      return measureNet.unbindDevice(scaleMac).doOnNext(resObj -> deleteDeviceRemote(device, resObj));
    } else {
      // Deletes only the device row; the backup copy stays in place.
      return Observable.just(new JsonObject()).doOnComplete(() -> deleteDeviceLocally(device));
    }
  }

  private void deleteDeviceRemote(TorraVelDevice device, JsonObject resObj) throws Exception {
    deviceDao.delete(device);
  }

  private void deleteDeviceLocally(TorraVelDevice device) throws Exception {
    deviceDao.delete(device);
  }

  public void deleteLocalScale() {
    // Deletes at most one row: the first with device type 1 whose upload status is not -1, the
    // same match that findLocalScale uses.
    TorraVelDevice localScale = deviceDao.queryBuilder()
        .where(TorraVelDeviceDao.Properties.DeviceType.eq(1), TorraVelDeviceDao.Properties.UploadStatus.notEq(-1))
        .limit(1).unique();
    if (localScale != null) {
      deviceDao.delete(localScale);
    }
  }

  public List<TorraVelDevice> listDevices(long useId) {
    return deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.UseId.eq(useId)).list();
  }

  public TorraVelDevice getCurrentDevice() {
    ConfigStore iconfig = ConfigStore.INSTANCE;
    String savedAddr = iconfig.getString("current_device", "", 0L);
    TorraVelDevice dev = deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.Mac.eq(savedAddr)).limit(1).unique();
    // Also reached when the saved address matches no stored device, for example after that device
    // was removed.
    if (dev == null) {
      // Fall back to the first stored device and remember it as current
      dev = deviceDao.queryBuilder().limit(1).unique();
      if (dev != null) {
        iconfig.put("current_device", dev.getMac(), 0L, 1);
      }
    }
    return dev;
  }

  public TorraVelDevice findDevice(String mac, long userId) {
    // Without limit(1), unique() throws when more than one row matches this mac and user.
    return deviceDao.queryBuilder()
            .where(TorraVelDeviceDao.Properties.Mac.eq(mac), TorraVelDeviceDao.Properties.UseId.eq(userId))
            .unique();
  }

  /** The bound wristband: device type 1, as replaceDevices treats it. */
  public TorraVelDevice getWristDevice() {
    return deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.DeviceType.eq(1)).limit(1).unique();
  }

  public TorraVelDevice findLocalScale() {
    return deviceDao.queryBuilder()
            .where(TorraVelDeviceDao.Properties.DeviceType.eq(1), TorraVelDeviceDao.Properties.UploadStatus.notEq(-1))
            .limit(1)
            .unique();
  }

  public void saveDevice(TorraVelDevice device, long userId) {
    // Reusing the record id of the row for this mac and user makes insertOrReplace update that row
    // instead of adding another.
    TorraVelDevice exist = deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.Mac.eq(device.getMac()), TorraVelDeviceDao.Properties.UseId.eq(userId)).limit(1).unique();
    if (exist != null) {
      device.setRecordId(exist.getRecordId());
    }
    deviceDao.insertOrReplace(device);
    TorraVelBackupDevice bak = toBackup(device);
    saveBackup(bak, userId);
  }

  public void saveBackup(TorraVelBackupDevice bak, long userId) {
    TorraVelBackupDevice exist = backupDeviceDao.queryBuilder().where(TorraVelBackupDeviceDao.Properties.Mac.eq(bak.getMac()), TorraVelBackupDeviceDao.Properties.UseId.eq(userId)).limit(1).unique();
    if (exist != null) {
      bak.setRecordId(exist.getRecordId());
    }
    backupDeviceDao.insertOrReplace(bak);
  }

  public List<TorraVelDevice> listUnuploadedDevices(long userId) {
    return deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.UseId.eq(userId), TorraVelDeviceDao.Properties.UploadStatus.eq(0)).list();
  }

  public void replaceDevices(JsonArray deviceArr, long userId) {
    List<TorraVelDevice> parsedDevices = deviceParser.transform(deviceArr);
    // An empty or unparsable array returns before the delete, so the user's stored devices are
    // kept.
    if (parsedDevices == null || parsedDevices.size() == 0) {
      return;
    }
    // Only this user's rows are removed before the insert; the backup table is not cleared, so
    // insertInTx below adds backup rows next to any existing ones.
    deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.UseId.eq(userId)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
    deviceDao.insertInTx(parsedDevices);
    List<TorraVelBackupDevice> backupList = new ArrayList<>();
    for (TorraVelDevice d : parsedDevices) {
      backupList.add(toBackup(d));
    }
    backupDeviceDao.insertInTx(backupList);
    String cur = ConfigStore.INSTANCE.getString("current_device", "", 0L);
    // Runs only while no current device is saved, so an existing choice is never overwritten here.
    if (cur.isEmpty()) {
      // No current device yet: pick one for scales, remember the model for wristbands
      boolean scalePicked = false;
      // The scan runs from last to first, so the current device is the last type 0 entry, and
      // because each type 1 entry overwrites the key, the stored model is that of the first type 1
      // entry. With [A type 0, B type 1, C type 0, D type 1], i=3 writes D's model, i=2 picks C,
      // i=1 overwrites with B's model, and i=0 skips A; the result is C and B's model.
      for (int i = parsedDevices.size() - 1; i >= 0; i--) {
        TorraVelDevice d = parsedDevices.get(i);
        if (d.getDeviceType() == 0) {
          if (!scalePicked) {
            ConfigStore.INSTANCE.put("current_device", d.getMac(), 0L, 1);
            scalePicked = true;
          }
        } else if (d.getDeviceType() == 1) {
          android.content.SharedPreferences.Editor edit = preferences.edit();
          edit.putString("key_wrist_internal_model", d.getInternalModel());
          // commit() writes synchronously, so the model is stored before this method returns.
          edit.commit();
        }
      }
    }
  }

  public void initBackupIfEmpty() {
    // Fills the backup table only when it has no rows at all; a partly filled backup table is left
    // unchanged.
    if (backupDeviceDao.count() == 0L) {
      List<TorraVelDevice> allDev = deviceDao.loadAll();
      List<TorraVelBackupDevice> baks = new ArrayList<>();
      for (TorraVelDevice d : allDev) {
        baks.add(toBackup(d));
      }
      backupDeviceDao.insertInTx(baks);
    }
  }

  public List<TorraVelBackupDevice> listBackupDevices() {
    return backupDeviceDao.loadAll();
  }

  /**
   * Returns true if a device named QN-Wifi or a device of type 2 is stored.
   */
  public boolean hasWifiDevice() {
    // limit(1): several matching rows give the first one instead of an exception.
    TorraVelDevice wifi = deviceDao.queryBuilder()
        .where(TorraVelDeviceDao.Properties.ScaleName.eq("QN-Wifi"))
        .limit(1).unique();
    if (wifi != null) return true;
    // The device type check runs only when no device has the name "QN-Wifi".
    wifi = deviceDao.queryBuilder()
        .where(TorraVelDeviceDao.Properties.DeviceType.eq(2))
        .limit(1).unique();
    return wifi != null;
  }
}
