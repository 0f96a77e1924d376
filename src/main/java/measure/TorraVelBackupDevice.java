package measure;

import java.util.Date;

/**
 * Backup copy of a bound device, stored in TORRA_VEL_BACKUP_DEVICE with its own key; the same
 * columns as TorraVelDevice.
 */
public class TorraVelBackupDevice extends TorraVelDevice {

    public TorraVelBackupDevice() {
    }

    /** Used by TorraVelBackupDeviceDao.readEntity; arguments follow the table's column order. */
    public TorraVelBackupDevice(Long id, String mac, String scaleName, Long userId, String model, String internalModel, Integer deviceType, Integer decoderType, Integer hwBleVersion, Integer hwSoftwareVersion, Integer hwWifiVersion, String alias, String demo, String productId, String remark, String wifiName, Date bindTime, Integer uploadStatus, Long serverId) {
        super(id, mac, scaleName, userId, model, internalModel, deviceType, decoderType, hwBleVersion, hwSoftwareVersion, hwWifiVersion, alias, demo, productId, remark, wifiName, bindTime, uploadStatus, serverId);
    }
}
