package settings

object SettingKeys {
    /** Per-user switch: show every measured metric whatever the device reports it supports. */
    const val settingKey = "key_show_all_indicators"
}
