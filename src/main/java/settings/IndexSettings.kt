package settings

import com.torravel.foreign.domain.other.config.ConfigStore
import features.FeatureSwitch

/**
 * The report's index settings, kept app-wide in ConfigStore: the restriction on records of
 * source 1 and manual input (on unless set off) and its unlock (off unless set), which optional
 * indexes are shown, and the product's extension indexes.
 */
object IndexSettings {
    const val KEY_RESTRICTION_ENABLED = "key_index_restriction_enabled"
    const val KEY_UNLOCKED = "key_index_unlocked"
    private const val KEY_INDEX_PREFIX = "key_index_enabled_"

    @JvmStatic
    fun isRestrictionEnabled(): Boolean = ConfigStore.getBoolean(KEY_RESTRICTION_ENABLED, true)

    @JvmStatic
    fun isUnlocked(): Boolean = ConfigStore.getBoolean(KEY_UNLOCKED, false)

    /** An optional index by name ("bodyfatMass", "waterMass", ...): shown unless switched off. */
    @JvmStatic
    fun isIndexEnabled(name: String): Boolean = ConfigStore.getBoolean(KEY_INDEX_PREFIX + name, true)

    /** FeatureSwitch.showExtendTarget()'s names; empty when the product has none. */
    @JvmStatic
    fun getExtensionIndexes(): List<String> =
        FeatureSwitch.showExtendTarget().split(',').map { it.trim() }.filter { it.isNotEmpty() }
}
