/*
 * Reads the saved language from ConfigStore and tests it for Arabic.
 */
package com.torravel.foreign.measure

import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.other.data.LanguageUtils as DataConfig

object Language {

    @JvmStatic
    val language: String
        //获得保存的语言,未设置时返回空字符串
        get() {

            // Read from ConfigStore on each access with no caching, so isArabic may read it twice.
            return ConfigStore.getString("sp_key_language", "")
        }

    //是否是阿拉伯语
    @JvmStatic
    val isArabic: Boolean
        get() {
            return language == DataConfig.LanguageType.ARABIC_TRAD_TYPE.code || language == "ar"
        }


}
