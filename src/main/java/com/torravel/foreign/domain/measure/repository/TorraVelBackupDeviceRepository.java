/*
 * Copies a TorraVelDevice into a backup row tagged with a user id and stores it. The row is
 * upserted so that each pair of MAC and user keeps a single backup.
 */
package com.torravel.foreign.domain.measure.repository;

import com.torravel.foreign.domain.measure.dao.TorraVelBackupDeviceDao;

import measure.TorraVelBackupDevice;

public class TorraVelBackupDeviceRepository {

    TorraVelBackupDeviceDao backupDeviceDao = com.torravel.foreign.domain.base.dao.DaoManager.INSTANCE.getTorraVelBackupDeviceDao();

    public void saveBackup(measure.TorraVelDevice device, long userId) {
        TorraVelBackupDevice backup = new TorraVelBackupDevice();
        backup.setMac(device.getMac());
        backup.setScaleName(device.getScaleName());
        backup.setAlias(device.getAlias());
        backup.setHwBleVersion(device.getHwBleVersion());
        backup.setInternalModel(device.getInternalModel());
        backup.setDeviceType(device.getDeviceType());
        backup.setDecoderType(device.getDecoderType());
        backup.setBindTime(device.getBindTime());
        backup.setDemo(device.getDemo());
        backup.setHwWifiVersion(device.getHwWifiVersion());
        backup.setProductId(device.getProductId());
        backup.setWifiName(device.getWifiName());
        backup.setRemark(device.getRemark());
        backup.setUserId(userId);

        // Looks up an earlier backup with the same MAC for the same user through the UseId
        // property.
        TorraVelBackupDevice existBackup = backupDeviceDao.queryBuilder()
                .where(TorraVelBackupDeviceDao.Properties.Mac.eq(backup.getMac()), TorraVelBackupDeviceDao.Properties.UseId.eq(userId)).limit(1).unique();
        if (existBackup != null) {
            // Reusing the existing record id makes insertOrReplace overwrite that row instead of
            // adding a second backup for the same device and user.
            backup.setRecordId(existBackup.getRecordId());
        }
        backupDeviceDao.insertOrReplace(backup);
    }
}
