/*
 * Holds three private SharedPreferences files, named persistent, config and band, which are opened
 * when an instance is built, and exposes their readers and editors. The typed getters that take a
 * boolean flag choose between the persistent and config files, and the config getters always read
 * the config file. Band values have their own getters and editor. getInstance keeps one shared
 * instance built from the first Context it receives, and peekInstance returns that instance
 * without creating one.
 */
package mellaVio;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    /**
     * These file names go to getSharedPreferences; changing one makes the app read a different
     * file, which starts empty.
     */
    public static final String PERSISTENT_PREFS = "king_new_foreign_persistent";
    public static final String BAND_PREFS = "qing_niu_wrist_band";
    public static final String CONFIG_PREFS = "king_new_foreign_config";

    private SharedPreferences persistentPrefs;
    private SharedPreferences configPrefs;
    private SharedPreferences bandPrefs;

    /**
     * Set by the first getInstance call; later calls ignore the Context they are given.
     */
    private static AppPreferences instance;

    public AppPreferences(Context context) {
        persistentPrefs = context.getSharedPreferences(PERSISTENT_PREFS, Context.MODE_PRIVATE);
        configPrefs = context.getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE);
        bandPrefs = context.getSharedPreferences(BAND_PREFS, Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }

        return instance;
    }

    public SharedPreferences getPersistentPreferences() {
        return persistentPrefs;
    }

    public SharedPreferences getPersistentPrefs() {
        return persistentPrefs;
    }

    public SharedPreferences getConfigPreferences() {
        return configPrefs;
    }

    public SharedPreferences getBandPreferences() {
        return bandPrefs;
    }

    public String getConfigString(String key, String def) {
        return getString(key, def, false);
    }

    public long getConfigLong(String key, long def) {
        return getLong(key, def, false);
    }

    public boolean getConfigBoolean(String key, boolean def) {
        return getBoolean(key, def, false);
    }

    public int getConfigInt(String key, int def) {
        return getInt(key, def, false);
    }

    /**
     * Each call returns a new Editor, and its changes are stored only when the caller calls
     * apply() or commit() on it.
     */
    public SharedPreferences.Editor getConfigEditor() {
        return configPrefs.edit();
    }

    public SharedPreferences.Editor getPersistentEditor() {
        return persistentPrefs.edit();
    }

    /**
     * When persistent is true this reads persistentPrefs, otherwise configPrefs; def is returned
     * when the key is absent. Reading a key that was stored with another type throws
     * ClassCastException.
     */
    public String getString(String key, String def, boolean persistent) {
        return persistent ? persistentPrefs.getString(key, def) : configPrefs.getString(key, def);
    }

    public long getLong(String key, long def, boolean persistent) {
        return persistent ? persistentPrefs.getLong(key, def) : configPrefs.getLong(key, def);
    }

    public boolean getBoolean(String key, boolean def, boolean persistent) {
        return persistent ? persistentPrefs.getBoolean(key, def) : configPrefs.getBoolean(key, def);
    }

    public int getInt(String key, int def, boolean persistent) {
        return persistent ? persistentPrefs.getInt(key, def) : configPrefs.getInt(key, def);
    }

    public SharedPreferences.Editor getBandEditor() {
        return bandPrefs.edit();
    }

    public String getBandString(String key, String def) {
        return bandPrefs.getString(key, def);
    }

    public float getBandFloat(String key, float def) {
        return bandPrefs.getFloat(key, def);
    }

    /**
     * def is unboxed for getLong, so a null default throws NullPointerException; getBandInt
     * behaves the same with its Integer default.
     */
    public long getBandLong(String key, Long def) {
        return bandPrefs.getLong(key, def);
    }

    public int getBandInt(String key, Integer def) {
        return bandPrefs.getInt(key, def);
    }

    public boolean getBandBoolean(String key, boolean def) {
        return bandPrefs.getBoolean(key, def);
    }


    /**
     * Returns null until getInstance has run.
     */
    public static AppPreferences peekInstance() {
        return instance;
    }

}
