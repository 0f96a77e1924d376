package resistance

/** Ten electrode resistance values set on the debug screen, kept in memory. */
object ResistanceSettings {
    var configured: Boolean = false
    var value1: Double = 0.0
    var value2: Double = 0.0
    var value3: Double = 0.0
    var value4: Double = 0.0
    var value5: Double = 0.0
    var value6: Double = 0.0
    var value7: Double = 0.0
    var value8: Double = 0.0
    var value9: Double = 0.0
    var value10: Double = 0.0
}
