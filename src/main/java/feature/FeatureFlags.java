package feature;

import flavor.FlavorConfig;

/**
 * Product switches read by the main screen's tab bar and presenter.
 */
public class FeatureFlags {

    public static boolean isBraceletEnabled() {
        return FlavorConfig.supportWrist();
    }

    /** The product tab type, as FlavorConfig.getProductTabType. */
    public static int getDefaultValue() {
        return FlavorConfig.getProductTabType();
    }

    /** Server data (messages, devices) is fetched only for a signed-in owner. */
    public static boolean isAccountRequired() {
        return true;
    }

    public static boolean isMessageEnabled() {
        return true;
    }

    /** The feedback form with the Bluetooth log asks for an e-mail (else it offers the earlier feedback list). */
    public static boolean isEmailEnabled() {
        return false;
    }

    /** The feedback form with the Bluetooth log hides the choice of sending the log. */
    public static boolean isBleUploadDisabled() {
        return false;
    }

    public static boolean isGirthEnabled() {
        return true;
    }

    public static boolean isStoreClearEnabled() {
        return false;
    }

    /** Accounts are optional, so devices may belong to the local (no owner) account. */
    public static boolean isMultiAccount() {
        return features.FeatureSwitch.isLoginFeatureEnabled();
    }

    /** Device kinds the picker shows, from FlavorConfig.getSupportDevices (0 scale, 3 height meter). */
    public static java.util.List<String> getDeviceTypes() {
        java.util.List<String> types = new java.util.ArrayList<>();
        for (int type : FlavorConfig.getSupportDevices()) {
            if (type == 0) types.add("scale");
            if (type == 3) types.add("heightWeightScale");
        }
        return types;
    }

    /** Reading results aloud (Android text-to-speech) is offered on the sound screen. */
    public static boolean isBroadcastSupported() {
        return true;
    }

    /** Simplified mode: no accounts; the welcome screen offers only "start" (a local user). */
    public static boolean isSimplifiedMode() {
        return false;
    }

    /** Message screens go back to the notices list (NewSystemMessageActivity) instead of the message centre with the friend requests. */
    public static boolean useNewMessageCenter() {
        return false;
    }

    /** The profile editor reads the bound devices to offer maternity mode; only with the mode picker. */
    public static boolean isDeviceListEnabled() {
        return appconfig.AppConfig.isModeSelectable();
    }
}
