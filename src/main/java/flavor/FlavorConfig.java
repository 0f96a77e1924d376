package flavor;

import java.util.Arrays;
import java.util.List;

/**
 * What this build of the app offers. MainActivity builds its tabs from these and MainTabHost
 * (through feature.FeatureFlags) draws the same tabs, so both read the same values.
 */
public class FlavorConfig {

    /** Wristband tab and BLE session. */
    public static boolean supportWrist() {
        return true;
    }

    /** Service tab; otherwise the measure-data tab takes its place. */
    public static boolean supportService() {
        return true;
    }

    public static boolean supportWater() {
        return true;
    }

    /** Beginner guide offered on the first entry to the main screen (a new sign-up is marked for it). */
    public static boolean showGuide() {
        return true;
    }

    /** 0 no product tab, 1 native, 2 list, 3 and 4 web. */
    public static int getProductTabType() {
        return 1;
    }

    /** Device types the picker offers after registration: 0 scale, 3 height meter. */
    public static List<Integer> getSupportDevices() {
        return Arrays.asList(0, 3);
    }

    /** Facebook/Google sign-in on the login screen. */
    public static boolean isThirdLoginEnabled() {
        return true;
    }

    public static boolean isFacebookEnabled() {
        return true;
    }

    public static boolean isGoogleEnabled() {
        return true;
    }

    /** After login, the owner's data is synchronised through the sync guide. */
    public static boolean supportsDataSync() {
        return true;
    }

    /** A user whose data is not yet synchronised is marked synchronised at login instead of seeing the update warning. */
    public static boolean canResetSync() {
        return false;
    }

    /** Heights only in centimetres (no feet and inches). */
    public static boolean isMetricOnly() {
        return false;
    }

    /** Alternate body-fat palette on the index bars. */
    public static boolean isAlternateStyle() {
        return false;
    }
}
