package session

/**
 * What the report's restriction compares with the record: the source type whose records this
 * session shows in the short form (weight, BMI, height; -1, none, unless set), and the ConfigStore
 * key of the per-user flag that lets a restricted record of source 1 keep its core indexes.
 */
object SessionState {
    var sourceType: Int = -1

    fun getConfigKey(): String = "key_restricted_core_indexes"
}
