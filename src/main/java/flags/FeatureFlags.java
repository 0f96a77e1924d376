package flags;

/**
 * Product switches read by sign-up.
 */
public class FeatureFlags {

    /** Default text the sign-up form pre-fills; none in this product. */
    public static String getDefaultText() {
        return "";
    }

    /** Sign-up goes through the update-warning step before the profile step. */
    public static boolean isUserRegistered() {
        return false;
    }

    public static boolean skipUpdateWarn() {
        return true;
    }

    /** Binding a scale first asks whether an owner account exists (the GDPR variant); off in this product. */
    public static boolean isOwnerCheckEnabled() {
        return false;
    }

    /** Hides the terms screen's agree/disagree button; off in this product. */
    public static final boolean is19 = false;
}
