/*
 * Answers build-time and locale questions for a scale app. Most methods return fixed booleans or
 * strings, a few split a literal comma-separated list and search it ignoring case, and a few read
 * preferences through SpHelper. The three list-based locale checks build region, system-language
 * and app-language lists and hand them to matchesLocale, which compares them with the area code
 * from LanguageUtils and two ConfigStore settings. isJapaneseLocale does its comparisons itself,
 * ignores case and also looks at the Context's current locale. The class has no fields, so its
 * methods can be called in any order.
 */
package features;

import android.content.Context;

import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.other.data.LanguageUtils;
import prefs.SpHelper;
import ixnoRia.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ScaleFeatures {

    /**
     * The isFeatureNN methods return constants, so callers cannot change them at runtime and
     * flipping one means editing its return value.
     */
    public static boolean isFeature41() {
        return false;
    }

    public static boolean isFeature40() {
        return true;
    }

    /**
     * Splitting the literal "scale" yields one entry, so the list is ["scale"]; Arrays.asList
     * gives a fixed-size view, so adding or removing entries throws UnsupportedOperationException.
     */
    public static List<String> getScaleTypes() {
        return Arrays.asList("scale".split(","));
    }

    public static boolean isFeature48() {
        return false;
    }

    /**
     * Scans its own copy of the literal for "height_meter", ignoring case and stopping at the
     * first hit; with the single entry "scale" nothing matches, so the result is false.
     */
    public static boolean isHeightMeter() {
        String[] types = "scale".split(",");
        boolean has = false;
        for (String type : types) {
            if (type.equalsIgnoreCase("height_meter")) {
                has = true;
                break;
            }
        }
        return has;
    }
    /**
     * Same scan for "height_weight_scale"; the single entry "scale" does not match, so this is
     * false as built.
     */
    public static boolean isHeightWeightScale(){
        String[] types = "scale".split(",");
        boolean has = false;
        for (String type : types) {
            if (type.equalsIgnoreCase("height_weight_scale")) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * Each scan carries its own copy of the literal, so a new scale type must be added to every
     * copy (and to getScaleTypes) to keep them in step; for example "scale,height_meter" in
     * isHeightMeter alone makes this true.
     */
    public static boolean isHeightOrWeightScale() {
        return isHeightMeter() || isHeightWeightScale();
    }

    /**
     * Compares str with each entry of a literal comma-separated exclude list, ignoring case, and
     * stops at the first hit; a null str never matches because equalsIgnoreCase returns false for
     * null.
     */
    public static boolean isInExcludedList(String str) {
        String[] excludes = "".split(",");
        boolean exdlusive = false;
        for (String e : excludes) {
            if (e.equalsIgnoreCase(str)) {
                exdlusive = true;
                break;
            }
        }
        return exdlusive;
    }

    /**
     * The result depends only on the literal passed to StringUtils.isNotBlank, so it is fixed for
     * a build.
     */
    public static boolean isSpecialLocale() {
        return StringUtils.isNotBlank("");
    }

    /**
     * Area code "US" matches in the first loop of matchesLocale and returns true; a system
     * language "en" or an app language "en_GB" also gives true, but "EN" does not, because
     * matchesLocale compares case-sensitively.
     */
    public static boolean isUkUsLocale() {
        List<String> regions = new ArrayList<>();
        regions.add("GB");
        regions.add("US");
        List<String> langs = new ArrayList<>();
        langs.add("en");
        List<String> appLangs = new ArrayList<>();
        appLangs.add("en_GB");
        appLangs.add("en_US");
        return matchesLocale(regions, langs, appLangs);
    }

    /**
     * The system-language codes ("ja", "ko") differ from the app-language codes ("jp", "ko"), so a
     * stored app language "jp" counts here while "ja" does not.
     */
    public static boolean isJapanOrKoreaLocale() {
        List<String> regions = new ArrayList<>();
        regions.add("JP");
        regions.add("KR");
        List<String> langs = new ArrayList<>();
        langs.add("ja");
        langs.add("ko");
        List<String> appLangs = new ArrayList<>();
        appLangs.add("jp");
        appLangs.add("ko");
        return matchesLocale(regions, langs, appLangs);
    }

    /**
     * Unlike matchesLocale, this ignores case and tests four sources against both "JP" and "JA":
     * the area code, the current locale's language and both stored languages; any single hit gives
     * true.
     */
    public static boolean isJapaneseLocale(Context context) {
        Locale locale = LanguageUtils.getCurrentLocale(context);
        String mcc = LanguageUtils.getAreaCodeSystem();
        // Holds the language code from Locale.getLanguage (lowercase, such as "ja"), which the
        // case-insensitive tests below still match against "JA".
        String country = locale.getLanguage();
        ConfigStore settings = ConfigStore.INSTANCE;
        String sysLang = settings.getString("sp_key_system_language", "", 0L);
        String appLang = settings.getString("sp_key_language", "", 0L);
        // The first test compares the area code with the country of the locale that LanguageUtils
        // defines for JAPAN_TRAD_TYPE, so changing that locale changes this result.
        boolean japaneseLocale = LanguageUtils.LanguageType.JAPAN_TRAD_TYPE.locale.getCountry().equalsIgnoreCase(mcc)
                || "JP".equalsIgnoreCase(mcc)
                || "JP".equalsIgnoreCase(country)
                || "JA".equalsIgnoreCase(country)
                || "JP".equalsIgnoreCase(sysLang)
                || "JA".equalsIgnoreCase(sysLang)
                || "JP".equalsIgnoreCase(appLang)
                || "JA".equalsIgnoreCase(appLang);
        return japaneseLocale;
    }

    /**
     * Returns true at the first exact, case-sensitive match: regions against the area code, then
     * langs against the stored system language, then appLangs against the stored app language;
     * otherwise false. An empty list skips its check, and a null area code or setting never equals
     * a list entry.
     */
    private static boolean matchesLocale(List<String> regions, List<String> langs, List<String> appLangs) {
        String mcc = LanguageUtils.getAreaCodeSystem();
        ConfigStore settings = ConfigStore.INSTANCE;
        // Both settings are read before any loop runs, even when the region check then succeeds.
        String sysLang = settings.getString("sp_key_system_language", "", 0L);
        String appLang = settings.getString("sp_key_language", "", 0L);
        for (String region : regions) {
            if (region.equals(mcc)) {
                return true;
            }
        }
        for (String lang : langs) {
            if (lang.equals(sysLang)) {
                return true;
            }
        }
        for (String lang : appLangs) {
            if (lang.equals(appLang)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds 26 region codes; the langs list repeats "fr", "de" and "el", which does not change the
     * result because any single match returns true.
     */
    public static boolean isEuropeanLocale() {
        List<String> regions = new ArrayList<>();
        regions.add("FR");
        regions.add("DE");
        regions.add("IT");
        regions.add("NL");
        regions.add("BE");
        regions.add("LU");
        regions.add("DK");
        regions.add("IE");
        regions.add("GR");
        regions.add("ES");
        regions.add("PT");
        regions.add("AT");
        regions.add("SE");
        regions.add("FI");
        regions.add("CY");
        regions.add("HU");
        regions.add("CZ");
        regions.add("EE");
        regions.add("LV");
        regions.add("LT");
        regions.add("MT");
        regions.add("PL");
        regions.add("SK");
        regions.add("SI");
        regions.add("BG");
        regions.add("RO");
        List<String> langs = new ArrayList<>();
        langs.add("fr");
        langs.add("de");
        langs.add("it");
        langs.add("nl");
        langs.add("fr");
        langs.add("fr");
        langs.add("da");
        langs.add("el");
        langs.add("es");
        langs.add("pt");
        langs.add("de");
        langs.add("sv");
        langs.add("fi");
        langs.add("el");
        langs.add("hu");
        langs.add("cs");
        langs.add("et");
        langs.add("lv");
        langs.add("lt");
        langs.add("mt");
        langs.add("pl");
        langs.add("sk");
        langs.add("sl");
        langs.add("bg");
        langs.add("ro");
        // App-language codes form a separate list and are matched exactly, so a stored app
        // language counts only if it equals one of these strings.
        List<String> appLangs = new ArrayList<>();
        appLangs.add("fa");
        appLangs.add("de");
        appLangs.add("it");
        appLangs.add("nl");
        appLangs.add("es");
        appLangs.add("pt");
        appLangs.add("hu");
        appLangs.add("csy");
        appLangs.add("pl");
        appLangs.add("sk");
        appLangs.add("ro");
        return matchesLocale(regions, langs, appLangs);
    }

    /**
     * Scans a literal comma-separated source list for "google", ignoring case, so the answer is
     * fixed for a build.
     */
    public static boolean isGoogleSource() {
        String[] sources = "".split(",");
        boolean google = false;
        for (String source : sources) {
            if ("google".equalsIgnoreCase(source)) {
                google = true;
                break;
            }
        }
        return google;
    }

    /**
     * Same scan as isGoogleSource, but for "facebook".
     */
    public static boolean isFacebookSource() {
        String[] sources = "".split(",");
        boolean google = false;
        for (String source : sources) {
            if ("facebook".equalsIgnoreCase(source)) {
                google = true;
                break;
            }
        }
        return google;
    }

    public static boolean isFeature44() {
        return false;
    }

    public static boolean isFeature38() {
        return false;
    }

    public static boolean isFeature42() {
        return false;
    }

    public static boolean isFeature32() {
        return false;
    }

    public static boolean isFeature46() {
        return false;
    }

    public static boolean isFeature36() {
        return true;
    }

    /**
     * Reads "brand_name_limit_key" through SpHelper on each call instead of returning a constant.
     */
    public static String getBrandNameLimit() {
        return SpHelper.getInstance().getString("brand_name_limit_key", "", false);
    }

    public static boolean isFeature20() {
        return false;
    }

    public static boolean isFeature39() {
        return false;
    }

    public static boolean isFeature10() {
        return false;
    }

    public static boolean isFeature19() {
        return false;
    }

    public static boolean isFeature25() {
        return false;
    }

    public static boolean isFeature18() {
        return false;
    }

    /** The header's body-fat detail entry (physical calculation) shows. */
    public static boolean isFeature04() {
        return false;
    }

    /** The header hides the divider before the body-fat goal card. */
    public static boolean isHideBodyfatDivider() {
        return false;
    }

    /** The header shows a body-fat goal card beside the weight goal (the goal screen sets both). */
    public static boolean isBodyFatGoalEnabled() {
        return true;
    }

    public static boolean isFeature28() {
        return false;
    }

    public static boolean isFeature17() {
        return false;
    }

    public static boolean isFeature12() {
        return false;
    }

    public static boolean isFeature11() {
        return false;
    }

    /**
     * Same SpHelper lookup, keyed by "bluetooth_name_limit_key".
     */
    public static String getBluetoothNameLimit() {
        return SpHelper.getInstance().getString("bluetooth_name_limit_key", "", false);
    }

    /**
     * Boolean counterpart of these lookups under "allow_common_device_limit_key", passing true
     * alongside the key.
     */
    public static boolean isCommonDeviceAllowed() {
        return SpHelper.getInstance().getBoolean("allow_common_device_limit_key", true, false);
    }

    public static boolean isFeature24() {
        return true;
    }

    public static boolean isFeature30() {
        return false;
    }

    /**
     * Returns the same "scale" literal that the scale-type methods split.
     */
    public static String getDeviceCategory() {
        return "scale";
    }

    public static boolean isFeature09() {
        return false;
    }

    public static boolean isFeature45() {
        return false;
    }

    public static boolean isFeature34() {
        return true;
    }

    public static boolean isFeature49() {
        return false;
    }

    public static boolean isFeature33() {
        return false;
    }

    public static boolean isFeature03() {
        return true;
    }

    public static boolean isFeature23() {
        return false;
    }

    public static boolean isFeature37() {
        return false;
    }

    public static boolean isFeature35() {
        return false;
    }

    public static boolean isFeature50() {
        return false;
    }

    public static boolean isFeature08() {
        return true;
    }

    public static boolean isFeature13() {
        return false;
    }

    public static boolean isFeature15() {
        return false;
    }

    public static boolean isFeature31() {
        return false;
    }

    public static boolean isFeature43() {
        return false;
    }

    public static boolean isFeature16() {
        return true;
    }

    /**
     * These text and number getters return fixed empty or zero values.
     */
    public static String getPlaceholderText() {
        return "";
    }

    public static int getDefaultValue() {
        return 0;
    }

    public static String getBlankText() {
        return "";
    }

    public static String getDefaultText() {
        return "";
    }

    public static String getFallbackText() {
        return "";
    }

    public static boolean isFeature07() {
        return true;
    }

    public static boolean isFeature26() {
        return false;
    }

    public static boolean isFeature57() {
        return true;
    }

    public static boolean isFeature05() {
        return false;
    }

    public static boolean isFeature01() {
        return true;
    }

    public static boolean isFeature14() {
        return false;
    }

    public static boolean isFeature47() {
        return true;
    }

    public static boolean isFeature27() {
        return false;
    }

    public static boolean isFeature02() {
        return false;
    }

    public static boolean isFeature51() {
        return false;
    }

    public static boolean isFeature22() {
        return false;
    }

    public static boolean isFeature21() {
        return false;
    }

    public static boolean isFeature06() {
        return false;
    }

    public static boolean isFeature29() {
        return false;
    }

}
