/*
 * Maps the app's supported languages to Android locales and applies a saved language choice to a
 * Context. LanguageType pairs each language's native display name with the code kept in settings
 * and a Locale, and its lookups turn a stored code or a country code back into a constant, falling
 * back to US English. attachLocale and applySavedLocale read the "is_setting_language" flag and
 * the "sp_key_language" code from ConfigStore.INSTANCE and build a Context that carries that
 * locale. updateLocale applies any given Locale, and the area-code helpers read and seed country
 * codes in the same store.
 */
package com.torravel.foreign.domain.other.data;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

import logging.LogUtils;

/**
 * LanguageUtils
 */
public class LanguageUtils {

    /**
     * 所有支持语言列表
     */
    public enum LanguageType {
        /**
         * Codes are matched exactly as written here, so "jp" selects Japanese and "fa" selects
         * French; a stored ISO code such as "ja" or "fr" finds no constant.
         */
        ENGLISH_TYPE("English(US)", "en_US", Locale.US),
        ENGLISH_UK_TYPE("English(UK)", "en_GB", Locale.UK),
        CHINESE_SIMPLE_TYPE("中文(简体)", "zh_CN", Locale.SIMPLIFIED_CHINESE),
        CHINESE_TRAD_TYPE("中文(繁體)", "zh_TW", Locale.TRADITIONAL_CHINESE),
        KOREAN_TRAD_TYPE("한국어", "ko", Locale.KOREA),

        JAPAN_TRAD_TYPE("日本語", "jp", Locale.JAPAN),
        GERMAN_TRAD_TYPE("Deutsch", "de", Locale.GERMANY),
        FRANCE_TRAD_TYPE("Français", "fa", Locale.FRANCE),

        RUSSIAN_TRAD_TYPE("Русский", "rus", new Locale("ru", "RU")),
        SPANISH_TRAD_TYPE("Español", "es", new Locale("es", "ES")),
        PORTUGUESE_TRAD_TYPE("Português", "pt", new Locale("pt", "PT")),
        ARABIC_TRAD_TYPE("العربية", "ar", new Locale("ar", "EG")),
        CZECH_TRAD_TYPE("Čeština", "csy", new Locale("cs", "CZ")),
        ITALIAN_TRAD_TYPE("Italiano", "it", new Locale("it", "IT")),
        TURKISH_TRAD_TYPE("Türkçe", "tr", new Locale("tr", "TR")),
        HUNGARY_TRAD_TYPE("Magyar", "hu", new Locale("hu", "HU")),
        POLSKI_TRAD_TYPE("Polski", "pl", new Locale("pl", "PL")),
        ROMANIA_TRAD_TYPE("Română", "ro", new Locale("ro", "RO")),
        SLOVAK_TRAD_TYPE("Slovenčina", "sk", new Locale("sk", "SK")),
        THAILAND_TRAD_TYPE("ภาษาไทย", "th", new Locale("th", "TH")),
        DUTCH_TRAD_TYPE("Nederlands", "nl", new Locale("nl", "NL")),
        HEBREW_TRAD_TYPE("עִבְרִית", "he", new Locale("he", "IL"));

        /**
         * These fields are public and have setters, and each enum constant is a single shared
         * instance, so a change is seen by every user of that constant for the rest of the
         * process.
         */
        public String displayName;
        public String code;
        public Locale locale;


        LanguageType(String displayName, String code, Locale locale) {
            this.displayName = displayName;
            this.code = code;
            this.locale = locale;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getCode() {
            return code;
        }

        public Locale getLocale() {
            return locale;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setLocale(Locale locale) {
            this.locale = locale;
        }

        /**
         * Tries a case-sensitive match on code first, then maps any casing of "zh" to simplified
         * Chinese, and otherwise returns US English; for example "ZH" gives CHINESE_SIMPLE_TYPE
         * and "fr" gives ENGLISH_TYPE. A null code matches no constant and then throws a
         * NullPointerException at the "zh" check.
         */
        public static LanguageType fromCode(String code) {
            LanguageType[] values = values();
            for (int i = 0; i < values.length; i++) {
                LanguageType value = values[i];
                if (value.getCode().equals(code)) {
                    return value;
                }
            }

            if (code.equalsIgnoreCase("zh")){
                return CHINESE_SIMPLE_TYPE;
            }

            return ENGLISH_TYPE;
        }


        /**
         * Compares each locale's country case-insensitively and returns the first match in
         * declaration order, so "gb" gives ENGLISH_UK_TYPE and "TW" gives CHINESE_TRAD_TYPE. An
         * unknown, empty or null country gives ENGLISH_TYPE.
         */
        public static LanguageType fromCountry(String countryCode){
            LanguageType[] values = values();
            for (int i = 0; i < values.length; i++) {
                LanguageType value = values[i];
                if (value.getLocale().getCountry().equalsIgnoreCase(countryCode)) {
                    return value;
                }
            }

            return ENGLISH_TYPE;
        }


        /**
         * Same as fromCode but without the "zh" fallback; a null or empty code matches nothing and
         * gives ENGLISH_TYPE instead of throwing.
         */
        public static LanguageType fromCodeExact(String code) {
            LanguageType[] values = values();
            for (int i = 0; i < values.length; i++) {
                LanguageType value = values[i];
                if (value.getCode().equals(code)) {
                    return value;
                }
            }

            return ENGLISH_TYPE;
        }
    }

    /**
     * Below Android N the context is returned unchanged. From N up, a new configuration context is
     * returned only when a language has been saved.
     */
    public static Context attachLocale(Context context) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return applySavedLocale(context);
        }

        return context;
    }

    /**
     * Reads the application context's configuration. From N up it takes the first entry of the
     * locale list; older releases use the single locale field.
     */
    public static Locale getCurrentLocale(Context context) {
        Configuration configuration = context.getApplicationContext().getResources().getConfiguration();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        } else {
            return configuration.locale;
        }
    }

    /**
     * Returns the stored system country, or on first use seeds it from the JVM default locale's
     * country and persists it. Later calls then return that captured value even if the device
     * region changes. If the default country is empty, the empty value is stored and re-seeded on
     * the next call.
     */
    public static String getAreaCodeSystem() {
        com.torravel.foreign.domain.other.config.ConfigStore lastFile = com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE;
        String locale = lastFile.getString("sp_key_area_code_system", "", 0L);
        LogUtils.debug("LanguageUtils", "获取到的国家地区码:  " + locale);
        //若地区码为空
        if (TextUtils.isEmpty(locale)) {
            locale = Locale.getDefault().getCountry();
            lastFile.put("sp_key_area_code_system", locale, 0L, 1);
        }

        LogUtils.debug("LanguageUtils", "获取到的国家最终的地区码:  "+locale);
        return locale;
    }

    /**
     * 获取地区码
     * @return
     */
    public static String getAreaCode(){
        // Prefers the user-chosen area code and falls back to the stored system one without
        // seeding it, so this returns "" if getAreaCodeSystem has never stored a value.
        com.torravel.foreign.domain.other.config.ConfigStore lastFile = com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE;
        String areaCode = lastFile.getString("sp_key_area_code", "", 0L);
        if (TextUtils.isEmpty(areaCode)){
            areaCode = lastFile.getString("sp_key_area_code_system", "", 0L);
        }
        return  areaCode;
    }

    public static Locale getContextLocale(Context context) {
        Configuration configuration = context.getApplicationContext().getResources().getConfiguration();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        } else {
            return configuration.locale;
        }
    }

    public static Locale getConfigLocale(Configuration configuration){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return  configuration.getLocales().get(0);
        } else {
            return configuration.locale;
        }
    }


    /**
     * Accepts both the enum code and the ISO code: "fa" or "fr" give "fr.", "es" gives "es.", and
     * anything else gives "". A null code throws a NullPointerException.
     */
    public static String getRegionPrefix(String code){
        if (code.equalsIgnoreCase(LanguageType.FRANCE_TRAD_TYPE.getCode()) || code.equalsIgnoreCase("fr")) {
            return "fr.";
        } else if (code.equalsIgnoreCase(LanguageType.SPANISH_TRAD_TYPE.getCode()) || code.equalsIgnoreCase("es")) {
            return "es.";
        }
        return "";
    }

    public static void restartApp(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // NEW_TASK with CLEAR_TASK starts the activity in a fresh task and drops the existing back
        // stack before the current process is killed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * From N up, the caller must use the returned context, because the locale lives only in the
     * context made by createConfigurationContext. Below N, the given Resources are updated and the
     * original context is returned.
     */
    public static Context updateLocale(Context context, Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        int fs = Build.VERSION.SDK_INT;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            // A one-entry LocaleList replaces the whole list, so resource lookup falls back to no
            // other locale.
            LocaleList localeList = new LocaleList(locale);
            configuration.setLocales(localeList);

            LogUtils.debug("BaseApplication", "高版本最终地区是::::" + configuration.getLocales().get(0) +"  :Build.VERSION.SDK_INT:  " + fs);
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            LogUtils.debug("BaseApplication", "低版本最终地区是::::" + configuration.locale +"  :Build.VERSION.SDK_INT:  " + fs);
            resources.updateConfiguration(configuration, displayMetrics);
        }

        return context;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context applySavedLocale(Context context) {

        com.torravel.foreign.domain.other.config.ConfigStore lastFile = com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE;

        // Unless a language has been saved, the context keeps the system locale.
        boolean isSetting = lastFile.getBoolean("is_setting_language", false, 0L);
        if (!isSetting){
            return context;
        }

        Resources resources = context.getResources();

        String language = lastFile.getString("sp_key_language", "", 0L);
        // An empty or unknown saved code resolves to US English through fromCodeExact.
        Locale locale = LanguageUtils.LanguageType.fromCodeExact(language).getLocale();


        int fs = Build.VERSION.SDK_INT;
        LogUtils.debug("BaseApplication", "获取到的基类最终地区是::::" + locale +"  :Build.VERSION.SDK_INT:  " + fs);

        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        LocaleList localeList = new LocaleList(locale);
        configuration.setLocales(localeList);

        return context.createConfigurationContext(configuration);
    }
}
