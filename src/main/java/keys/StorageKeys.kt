package keys

/** Preference keys of the measure tab. */
object StorageKeys {
    /** Per user: true once the body-data description has been read, so the measure tab opens the body data directly. */
    @JvmStatic
    fun physicalFlagKey(): String = "key_physical_flag"
}
