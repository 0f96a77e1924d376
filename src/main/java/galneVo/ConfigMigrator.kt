/*
 * Moves every entry of two old preference stores into ConfigStore and then commits once. migrate
 * reads both maps, and copyEntries writes each non-null value with a type tag. Before writing,
 * copyEntries passes each key to parseTimes. A key starting with one of the known prefixes is
 * stored under the bare prefix with its numeric suffix as the extra argument. Any other key is
 * stored as is with 0.
 */
package galneVo

import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.base.BaseApplication
import mellaVio.AppPreferences

object ConfigMigrator {

    /**
     * Prefixes for keys that end in a number, matched case-insensitively by parseTimes.
     */
    val keyArray = arrayOf("key_sp_last_syn_time_", "key_sp_previous_time_", "key_measure_fragment_vs_id_")

    /**
     * 通过上面前缀去解析参数
     */
    private fun parseTimes(s: String): Map<String, Long> {
        val map: MutableMap<String, Long> = HashMap<String, Long>()
        for (key in keyArray) {
            if (s.startsWith(key, true)) {
                // The prefix is removed ignoring case and the rest is parsed, so
                // "key_sp_previous_time_42" maps to 42. A suffix that is not a number throws here
                // and stops the whole migration.
                val times = s.replace(key, "", true).trim().toLong()
                map[key] = times
            }
        }

        return map
    }

    /**
     * 将旧配置逐项写入 AppConfig
     */
    private fun copyEntries(map: Map<String, Any?>, type: Int) {
        for (entry in map.entries) {
            val value = entry.value
            val times = parseTimes(entry.key)
            // Null values are skipped in both branches, so those keys are not migrated.
            if (times.isNotEmpty()) {
                for (entry1 in times.entries) {
                    value?.let { ConfigStore.put(entry1.key, it, entry1.value, type) }
                }
            } else {
                value?.let { ConfigStore.put(entry.key, it, 0L, type) }
            }
        }
    }


    /**
     * 将旧的偏好设置迁移到 AppConfig 中
     */
    fun migrate() {
        val sharedMap = AppPreferences.getInstance(BaseApplication.appContext).configPreferences.all
        val persistentMap: MutableMap<String, *> = AppPreferences.getInstance(BaseApplication.appContext).persistentPrefs.all

        // The config preferences are tagged 0 and the persistent preferences are tagged 1.
        copyEntries(sharedMap, 0)
        copyEntries(persistentMap, 1)

        // One commit runs after both stores are copied, so all writes are saved together.
        ConfigStore.commit()
    }
}
