package com.torravel.foreign.domain.other.config

import android.content.Context
import android.content.SharedPreferences
import configs.ConfigEntry

/**
 * The app's one settings store, kept in one SharedPreferences file.
 * userId 0 is app-wide (the plain key); any other userId scopes the key to that user.
 * scope is the old file a value came from: 0 shared, 1 persistent. Both live here now;
 * persistent values are written with commit(), shared ones with apply().
 */
object ConfigStore {

    lateinit var context: Context
        private set
    lateinit var prefs: SharedPreferences
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
        prefs = this.context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
    }

    private fun key(key: String, userId: Long) = if (userId == 0L) key else "${userId}_$key"

    private fun value(key: String, userId: Long): Any? = prefs.all[key(key, userId)]

    @JvmOverloads
    fun getString(key: String, def: String, userId: Long = 0L): String = value(key, userId)?.toString() ?: def

    @JvmOverloads
    fun getInt(key: String, def: Int, userId: Long = 0L): Int = (value(key, userId) as? Number)?.toInt() ?: def

    @JvmOverloads
    fun getLong(key: String, def: Long, userId: Long = 0L): Long = (value(key, userId) as? Number)?.toLong() ?: def

    @JvmOverloads
    fun getBoolean(key: String, def: Boolean, userId: Long = 0L): Boolean = value(key, userId) as? Boolean ?: def

    @JvmOverloads
    fun put(key: String, value: Any?, userId: Long = 0L, scope: Int = 1) {
        val k = key(key, userId)
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(k)
            is String -> editor.putString(k, value)
            is Int -> editor.putInt(k, value)
            is Long -> editor.putLong(k, value)
            is Boolean -> editor.putBoolean(k, value)
            is Float -> editor.putFloat(k, value)
            else -> editor.putString(k, value.toString())
        }
        if (scope == 1) editor.commit() else editor.apply()
    }

    @JvmOverloads
    fun remove(key: String, userId: Long = 0L) {
        prefs.edit().remove(key(key, userId)).apply()
    }

    /** Every stored entry, keys as stored. */
    fun getAll(): List<ConfigEntry> = prefs.all.map { ConfigEntry(it.key, it.value) }

    /** Waits until earlier writes are on disk. */
    fun commit() {
        prefs.edit().commit()
    }
}
