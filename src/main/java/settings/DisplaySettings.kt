package settings

import android.content.Context
import com.torravel.foreign.domain.other.config.ConfigStore

/**
 * The display preference that drops a trailing ".0" from report values (65.0 shows as 65).
 * Kept app-wide in ConfigStore; off unless set.
 */
object DisplaySettings {
    const val KEY_TRIM_ZERO_DECIMAL = "key_trim_zero_decimal"

    @JvmStatic
    fun useRoundedWeight(context: Context): Boolean = ConfigStore.getBoolean(KEY_TRIM_ZERO_DECIMAL, false)
}
