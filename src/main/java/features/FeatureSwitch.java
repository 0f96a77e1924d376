package features;

/**
 * Product switches read by the launch flow.
 */
public class FeatureSwitch {

    /**
     * Units fixed to kg/cm and reset on every launch, without the first-run unit screens. Off:
     * the user picks units (FirstUnitChooseActivity, FirstHeightUnitChooseActivity).
     */
    public static boolean isUnitFeatureEnabled() {
        return false;
    }

    /**
     * Accounts are optional: without an owner user the app opens as a tourist
     * (key_is_tourist_enter, delete_account).
     */
    public static boolean isLoginFeatureEnabled() {
        return true;
    }

    /**
     * An owner user with a saved session is signed in again at launch.
     */
    public static boolean isAutoLoginEnabled() {
        return true;
    }

    /**
     * White status bar with dark icons on the third tab instead of the theme colour.
     */
    public static boolean isFeature16() {
        return false;
    }

    /** kg shows one decimal when the second is 0 (otherwise always two). */
    public static boolean isDecimalEnabled(android.content.Context context) {
        return false;
    }

    /**
     * Extended body-composition targets, comma-separated; empty when the product has none. This
     * product has the two that BodyCompositionActivity switches (body type, index-extension bit 10;
     * body age, bit 14): the settings list that screen and the user's bit 14 decides whether the
     * charts and chart records carry body age.
     */
    public static String showExtendTarget() {
        return "bodyType,bodyAge";
    }

    /** Measurements may be saved before an owner account exists (see isLoginFeatureEnabled). */
    public static boolean isOwnerModeEnabled() {
        return isLoginFeatureEnabled();
    }

    /** A third-party sign-in can be merged into an existing e-mail account. */
    public static boolean isAccountMergeEnabled() {
        return true;
    }

    /** As ScaleFeatures.isFeature19: off. */
    public static boolean isFeature19() {
        return false;
    }

    /** The settings menu lists the unit row (weight and length units). */
    public static boolean isCircumferenceUnitHidden() {
        return false;
    }

    /** The settings menu lists the Google Fit row. */
    public static boolean isGoogleFitEnabled() {
        return true;
    }

    /** Simple product edition: no app-lock row, About closes the settings list. */
    public static boolean isSimpleMode() {
        return false;
    }

    /** The settings menu lists the reminder row. */
    public static boolean isRemindHidden() {
        return false;
    }

    /** Third-party sign-in is offered in this region (as AppConfig.isSpecialLocale). */
    public static boolean isSpecialLocale() {
        return appconfig.AppConfig.isSpecialLocale();
    }

    /** Per-member reminder lists (RemindActivity) instead of the three weigh-reminder slots. */
    public static boolean isRemindSettingsEnabled() {
        return false;
    }

    /** The goal screen first asks for initial data when the user has no weight yet. */
    public static boolean isInitialDataRequired() {
        return false;
    }

    /** Feedback starts with the list of feedback types (FeedBackTypeActivity). */
    public static boolean isFeedbackTypeEnabled() {
        return true;
    }

    /** The device row adds a device when none is bound yet. */
    public static boolean isDeviceBindEnabled() {
        return true;
    }

    /** The Me tab shows the feedback entry. */
    public static boolean isFeedbackEnabled() {
        return true;
    }

    /** Members can be added as babies (their own edit screen) besides adults. */
    public static boolean isBabyUserEnabled() {
        return true;
    }

    /** The baby choice says which ages it is for (0 to 3). */
    public static boolean isBabyAgeLimitEnabled() {
        return true;
    }

    /** The beginner guide has a fifth step (body-data sync). */
    public static boolean isFeature06() {
        return false;
    }

    /** The beginner guide's six-page variant (its own support phone and texts). */
    public static boolean isExtendedGuide() {
        return false;
    }

    /** The beginner guide ends with a contact page. */
    public static boolean hasContactPage() {
        return false;
    }

    /** The support address the beginner guide shows. */
    public static String getAddress() {
        return "";
    }
}
