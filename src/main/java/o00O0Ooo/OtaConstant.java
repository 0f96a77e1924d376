/*
 * Strings for upgrade-progress actions and a progress extra key, plus five UUIDs on the Bluetooth
 * base UUID that UUID.fromString builds when the interface is initialised.
 */
package o00O0Ooo;

import java.util.UUID;

public interface OtaConstant {
    String ACTION_OTA_START = "action_ota_start";         // 开始
    String ACTION_OTA_UPGRADING = "action_ota_upgrading";    // 升级中
    String ACTION_OTA_COMPLETED = "action_ota_completed";    // 升级完成
    String ACTION_OTA_PROGRESS = "action_ota_progress";     // 返回进度
    String ACTION_OTA_FAILED = "action_ota_failed";       // 升级失败
    /**
     * Same field name as ScaleBroadcastAction.EXTRA_OTA_PROGRESS but different text, so a class
     * implementing both interfaces has to qualify the name or it is ambiguous and won't compile.
     */
    String EXTRA_OTA_PROGRESS = "extra_ota_progress";
    UUID UUID_8018 = UUID.fromString("00008018-0000-1000-8000-00805f9b34fb");
    UUID UUID_8020 = UUID.fromString("00008020-0000-1000-8000-00805f9b34fb");
    UUID UUID_8021 = UUID.fromString("00008021-0000-1000-8000-00805f9b34fb");
    UUID UUID_8022 = UUID.fromString("00008022-0000-1000-8000-00805f9b34fb");
    UUID UUID_8023 = UUID.fromString("00008023-0000-1000-8000-00805f9b34fb");
}
