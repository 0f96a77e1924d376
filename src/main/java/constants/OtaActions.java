/*
 * String keys: four ACTION_ values and seven EXTRA_ values. Three EXTRA_ values extend
 * EXTRA_OTA_UPGRADE_TYPE with a suffix, so a prefix test on that key would also match them;
 * compare whole strings.
 */
package constants;

public interface OtaActions {

    String actionOtaUpgrade = "ACTION_OTA_UPGRADE";

    String extraOtaUpgradeType = "EXTRA_OTA_UPGRADE_TYPE";

    String extraOtaUpgradeTypeFwWriteStart = "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_START";

    String extraOtaUpgradeData = "EXTRA_OTA_UPGRADE_DATA";

    String extraOtaUpgradeTypeFwWriteProgress = "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_PROGRESS";

    String extraOtaUpgradeTypeFwWriteFinish = "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_FINISH";

    String actionOtaProgress = "ACTION_OTA_PROGRESS";

    String extraOtaProgressString = "EXTRA_OTA_PROGRESS_STRING";

    String actionOtaStart = "ACTION_OTA_START";

    String extraOtaProgressInt = "EXTRA_OTA_PROGRESS_INT";

    String actionOtaComplete = "ACTION_OTA_COMPLETE";
}
