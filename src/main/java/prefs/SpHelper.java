package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.torravel.foreign.domain.other.config.ConfigStore;

/**
 * SharedPreferences-style view onto ConfigStore's file: the same app-wide (userId 0) keys.
 * The boolean some getters take chose between the old shared and persistent files, which are
 * one file now.
 */
public class SpHelper {

    private static final SpHelper INSTANCE = new SpHelper();

    public static SpHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ConfigStore.INSTANCE.getPrefs();
    }

    public SharedPreferences.Editor edit() {
        return prefs().edit();
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public String getString(String key, String def, boolean persistent) {
        return getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public boolean getBoolean(String key, boolean def, boolean persistent) {
        return getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public int getInt(String key, int def, boolean persistent) {
        return getInt(key, def);
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public float getFloat(String key, float def) {
        return prefs().getFloat(key, def);
    }

    /** Editor of the wrist band's own file, cleared when another band is bound. */
    public SharedPreferences.Editor getWristEditor() {
        return ConfigStore.INSTANCE.getContext().getSharedPreferences("wrist_config", Context.MODE_PRIVATE).edit();
    }
}
