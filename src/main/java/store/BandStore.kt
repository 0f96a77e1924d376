package store

import android.content.Context
import android.content.SharedPreferences
import com.torravel.foreign.domain.other.config.ConfigStore

/** The wrist band's own settings file (alarms and other band values). */
class BandStore private constructor() {

    val database: SharedPreferences =
        ConfigStore.context.getSharedPreferences("wrist_band_config", Context.MODE_PRIVATE)

    fun getString(key: String, def: String?): String? = database.getString(key, def)

    companion object {
        @JvmStatic
        val instance: BandStore by lazy { BandStore() }
    }
}
