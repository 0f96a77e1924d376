package com.torravel.foreign.domain.other.data;

import java.util.Locale;

/**
 * Languages of the first-run language screen. The order is the row order there, and the index
 * FirstLanguageChooseActivity.getLanguageIndex returns; codes are those of LanguageUtils.LanguageType,
 * which also lists en_GB and others.
 */
public class Languages {

    public enum LanguageType {
        ENGLISH_TYPE("en_US", Locale.US),
        CHINESE_SIMPLE_TYPE("zh_CN", Locale.SIMPLIFIED_CHINESE),
        CHINESE_TRAD_TYPE("zh_TW", Locale.TRADITIONAL_CHINESE),
        KOREAN_TRAD_TYPE("ko", Locale.KOREA),
        JAPAN_TRAD_TYPE("jp", Locale.JAPAN),
        GERMAN_TRAD_TYPE("de", Locale.GERMANY),
        FRANCE_TRAD_TYPE("fa", Locale.FRANCE),
        RUSSIAN_TRAD_TYPE("rus", new Locale("ru", "RU")),
        SPANISH_TRAD_TYPE("es", new Locale("es", "ES")),
        PORTUGUESE_TRAD_TYPE("pt", new Locale("pt", "PT")),
        ARABIC_TRAD_TYPE("ar", new Locale("ar", "EG")),
        CZECH_TRAD_TYPE("csy", new Locale("cs", "CZ")),
        ITALIAN_TRAD_TYPE("it", new Locale("it", "IT")),
        TURKISH_TRAD_TYPE("tr", new Locale("tr", "TR")),
        HUNGARY_TRAD_TYPE("hu", new Locale("hu", "HU")),
        POLSKI_TRAD_TYPE("pl", new Locale("pl", "PL")),
        ROMANIA_TRAD_TYPE("ro", new Locale("ro", "RO"));

        public final String code;
        public final Locale locale;

        LanguageType(String code, Locale locale) {
            this.code = code;
            this.locale = locale;
        }
    }
}
