package com.torravel.foreign.measure.model

/**
 * One row of a comparison: an indicator's name, its two statuses (earlier and later record) with
 * their colours (0: the theme colour), the value with its sign and unit, and the status badge.
 */
class CompareItemModel {
    var itemName: String = ""
    var status1: String = ""
    var status1Color: Int = 0
    var status2: String = ""
    var status2Color: Int = 0
    /** "+", "-" or "--" (no value). */
    var valueSymbol: String = ""
    var value: String = ""
    var valueUnit: String = ""
    var itemValue: String = ""
    var unit: String = ""
    var statusText: String = ""
    var statusColor: Int = 0
}
