package appconfig;

/**
 * All fields are compile-time constants that javac inlines into the code reading them. Changing
 * one needs every user recompiled, not just this class.
 */
public final class AppConfig {
    public static final String APPLICATION_ID = "com.enerplex.plus";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.3.0";
    public static final String APP_NAME = "Brandx";
    /**
     * The value ends with a slash, so paths appended to it should not start with one.
     */
    public static final String H5_BASE_URL = "https://oversea-h5.vendor.example/";
    /**
     * Codes are separated by commas with no spaces; splitting on "," yields 19 codes, the first
     * being en_US. Some codes carry a region after an underscore and some are bare, so match them
     * as the exact strings listed.
     */
    public static final String SUPPORTED_LANGUAGES = "en_US,en_GB,zh_CN,zh_TW,ko,jp,de,fa,rus,es,pt,ar,csy,it,tr,hu,pl,ro,he";
    public static final String DEFAULT_UNIT_SCALE = "scale";
    public static final String THEME_COLOR_PRIMARY = "#89ce5c";
    /**
     * Twelve #RRGGBB colours separated by commas, in mixed letter case. The first entry equals
     * THEME_COLOR_PRIMARY, so keep the two in step.
     */
    public static final String THEME_COLOR_PALETTE = "#89ce5c,#0FBFEF,#006BAF,#D14683,#EE5B45,#9B539C,#00C99D,#FFA827,#8582A4,#F64B73,#F093BC,#2F2F89";
    public static final int CONFIG_INT_01 = 0;
    public static final int CONFIG_INT_02 = 0;
    public static final int CONFIG_INT_03 = 0;
    public static final String CONFIG_TEXT_01 = "";
    public static final int CONFIG_INT_04 = 5;
    public static final int CONFIG_INT_05 = 1;
    public static final int CONFIG_INT_06 = 1;
    public static final int CONFIG_INT_07 = 0;
    public static final String TEXT_ALIGN_LEFT = "left";
    public static final String CONFIG_TEXT_02 = "";
    public static final String CONFIG_TEXT_03 = "";
    public static final String CONFIG_TEXT_04 = "";
    public static final String CONFIG_TEXT_05 = "";
    public static final String CONFIG_TEXT_06 = "";
    public static final String CONFIG_TEXT_07 = "";
    public static final String CONFIG_TEXT_08 = "";
    public static final int CONFIG_INT_08 = 0;
    public static final String CONFIG_TEXT_09 = "";
    public static final int CONFIG_INT_09 = 1;
    /**
     * Unlike H5_BASE_URL, this URL has no trailing slash.
     */
    public static final String OSS_BASE_URL = "https://brandx.os.vendor.example";
    public static final String CONFIG_TEXT_10 = "";
    public static final int CONFIG_INT_10 = 0;
    public static final int CONFIG_INT_11 = 0;
    public static final int CONFIG_INT_12 = 0;
    public static final String CONFIG_TEXT_11 = "";
    public static final int CONFIG_INT_13 = 0;
    public static final int CONFIG_INT_14 = 0;
    public static final int CONFIG_INT_15 = 2;
    public static final int CONFIG_INT_16 = 0;
    public static final int CONFIG_INT_17 = 0;
    public static final int CONFIG_INT_18 = 5;
    public static final int CONFIG_INT_19 = 0;
    public static final int CONFIG_INT_20 = 1;
    public static final int CONFIG_INT_21 = 0;
    /**
     * This number is stored as a string and must be parsed before any numeric use.
     */
    public static final String CONFIG_TEXT_12 = "5";
    public static final String CONFIG_TEXT_13 = "";
    public static final int CONFIG_INT_22 = 0;
    public static final String CONFIG_TEXT_14 = "";
    public static final int CONFIG_INT_23 = 1;
    public static final int CONFIG_INT_24 = 1;
    public static final int CONFIG_INT_25 = 0;
    public static final int CONFIG_INT_26 = 0;
    public static final String CONFIG_TEXT_15 = "";
    public static final int CONFIG_INT_27 = 0;
    public static final int CONFIG_INT_28 = 0;
    public static final int CONFIG_INT_29 = 0;
    public static final String CONFIG_TEXT_16 = "";
    public static final int CONFIG_INT_30 = 0;
    public static final String CONFIG_TEXT_17 = "";
    public static final int CONFIG_INT_31 = 1;
    public static final int CONFIG_INT_32 = 1;
    public static final int CONFIG_INT_33 = 0;
    public static final int CONFIG_INT_34 = 0;
    public static final int CONFIG_INT_35 = 0;
    public static final String CONFIG_TEXT_18 = "";
    public static final String CONFIG_TEXT_19 = "";
    public static final int CONFIG_INT_36 = 0;
    public static final int CONFIG_INT_37 = 1;
    /**
     * Because DEBUG is a constant false, javac can leave out code guarded by if (DEBUG).
     */
    public static final boolean DEBUG = false;
    public static final int CONFIG_INT_38 = 1;
    public static final int CONFIG_INT_39 = 0;
    public static final int CONFIG_INT_40 = 0;
    public static final int CONFIG_INT_41 = 18;
    public static final String CONFIG_TEXT_20 = "2e7ca91140";
    public static final int CONFIG_INT_42 = 1;
    public static final int CONFIG_INT_43 = 0;
    public static final int CONFIG_INT_44 = 0;
    public static final int VERSION_CODE = 12;
    public static final int CONFIG_INT_46 = 0;
    public static final String FLAVOR = "enerplex";
    public static final String CONFIG_TEXT_22 = "";
    public static final int CONFIG_INT_47 = 0;
    public static final int CONFIG_INT_48 = 1;
    public static final int CONFIG_INT_49 = 0;
    public static final int CONFIG_INT_50 = 0;
    public static final int CONFIG_INT_51 = 0;
    public static final int CONFIG_INT_52 = 0;
    public static final int CONFIG_INT_53 = 0;
    public static final int CONFIG_INT_54 = 1;
    public static final int CONFIG_INT_55 = 1;
    public static final int CONFIG_INT_56 = 0;
    public static final int CONFIG_INT_57 = 0;
    public static final int CONFIG_INT_58 = 1;
    public static final String CONFIG_TEXT_23 = "";
    public static final int CONFIG_INT_59 = 0;
    public static final int CONFIG_INT_60 = 0;
    public static final int CONFIG_INT_61 = 1;
    public static final int CONFIG_INT_62 = 0;
    public static final int CONFIG_INT_63 = 0;
    public static final String CONFIG_TEXT_24 = "";
    public static final int CONFIG_INT_64 = 1;
    public static final int CONFIG_INT_65 = 0;
    public static final String CONFIG_TEXT_25 = "";
    public static final int CONFIG_INT_66 = 0;
    public static final int CONFIG_INT_67 = 0;
    public static final int CONFIG_INT_68 = 0;
    public static final String CONFIG_TEXT_27 = "";
    public static final boolean CONFIG_FLAG_02 = false;
    public static final String CONFIG_TEXT_28 = "";
    public static final int CONFIG_INT_69 = 0;
    /**
     * This field holds the same text as DEFAULT_UNIT_SCALE but is a separate field. Changing one
     * leaves the other as it is.
     */
    public static final String CONFIG_TEXT_29 = "scale";
    public static final int CONFIG_INT_70 = 0;
    public static final int CONFIG_INT_71 = 0;

    /** Whether the app keeps data on this device only, without a server account (off: accounts are used). */
    public static boolean isLocalMode() {
        return false;
    }

    /** Sign-up shows a plain consent check box instead of the agreement row with links. */
    public static boolean usesPrivacyCheckBox() {
        return false;
    }

    /** Sign-up also asks for a phone number with an area code. */
    public static boolean isPhoneNumberEnabled() {
        return false;
    }

    /** The area code sign-up shows first; empty keeps the layout's own. */
    public static String getDefaultAreaCode() {
        return "";
    }

    /** Sign-up offers to receive news and promotions. */
    public static boolean isPushServiceEnabled() {
        return false;
    }

    /** The weigh reminder screen shows its how-to text. */
    public static boolean isInstructionEnabled() {
        return true;
    }

    /** Sign-up offers third-party sign-in in this region. */
    public static boolean isSpecialLocale() {
        return true;
    }

    public static boolean isFacebookSource() {
        return true;
    }

    public static boolean isGoogleSource() {
        return true;
    }

    /** The app can be used without an account (tourist mode). */
    public static boolean isTouristModeSupported() {
        return true;
    }

    /** Google Fit is offered as a health-sync choice. */
    public static boolean isGoogleFitSupported() {
        return true;
    }

    /** The profile screen offers the mode picker (normal/athlete/maternity) instead of the athlete switch. */
    public static boolean isModeSelectable() {
        return false;
    }

    /** Feedback goes out with the e-mail to answer to (as a reply) instead of as the signed-in account's feedback. */
    public static boolean isReplyMode() {
        return false;
    }

    /** Users have server accounts (the opposite of the local mode). */
    public static boolean isAccountMode() {
        return !isLocalMode();
    }

    /** Accounts sign in with a phone number (the profile then shows it), as sign-up asks for one. */
    public static boolean isPhoneLogin() {
        return isPhoneNumberEnabled();
    }

    /** The user agreed to the data terms (GDPR): sign-up takes that consent, so an owner account has given it. */
    public static boolean isGdprConfirmed() {
        return new com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl().hasOwnerUser();
    }

    /** A new member answers the health questions (body shape, goal, activity) before being saved. */
    public static boolean isHealthQuestionEnabled() {
        return true;
    }

    /** The health questions are offered in the app's language. */
    public static boolean isHealthQuestionAvailable(android.content.Context context) {
        return true;
    }
}
