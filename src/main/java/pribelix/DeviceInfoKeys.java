/*
 * Holds three string keys, implicitly public static final, for device-information entries.
 */
package pribelix;

/**
 * Device information keys
 */
public interface DeviceInfoKeys {
    String DEVICE_INFO_VERSION = "device_info_version";
    String DEVICE_INFO_UPDATED_STAMP = "device_info_updated_stamp";
    String SP_KEY_DEVICE_INFO_DELETE = "sp_key_device_info_delete";
}
