/*
 * Wraps the private "wrist_band_config" preferences file in one instance made on first use;
 * callers read strings and ints here and write through edit().
 */
package store

import android.content.Context
import android.content.SharedPreferences
import com.torravel.foreign.domain.other.config.ConfigStore

/** The wrist band's own settings file (alarms and other band values). */
class BandStore private constructor() {

    val database: SharedPreferences =
        ConfigStore.context.getSharedPreferences("wrist_band_config", Context.MODE_PRIVATE)

    fun getString(key: String, def: String?): String? = database.getString(key, def)

    fun getBandInt(key: String, def: Int): Int = database.getInt(key, def)

    fun edit(): SharedPreferences.Editor = database.edit()

    companion object {
        // The instance is built on first access, so ConfigStore.context must be ready by then.
        @JvmStatic
        val instance: BandStore by lazy { BandStore() }
    }
}
