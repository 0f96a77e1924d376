package measure;

/**
 * Backup copy of a bound device, stored in TORRA_VEL_BACKUP_DEVICE with its own key; the same
 * columns as TorraVelDevice.
 */
public class TorraVelBackupDevice extends TorraVelDevice {
}
