package features;

/** Build switches read by the feedback type list. */
public class FeatureFlags {

    /** Whether a user who is not logged in is sent to the scale connection check. */
    public static boolean isBleDetectionEnabled() {
        return false;
    }
}
