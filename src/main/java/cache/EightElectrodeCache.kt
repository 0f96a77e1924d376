package cache

/** Per scale MAC, what was noted about the scale when the user's eight-electrode record was last written back to it. */
object EightElectrodeCache {
    val cache: MutableMap<String, LinkedHashMap<String, String>> = HashMap()
}
