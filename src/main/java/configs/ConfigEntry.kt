package configs

/** One stored setting, as ConfigStore.getAll returns it. */
class ConfigEntry(val key: String, val value: Any?)
