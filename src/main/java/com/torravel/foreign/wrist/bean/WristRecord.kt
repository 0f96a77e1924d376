package com.torravel.foreign.wrist.bean

/** A day's sleep or sport record as timed items (value in minutes or steps, "yyyy-MM-dd HH:mm:ss" times). */
class WristRecord(val items: List<Item>) {

    class Item(val value: Int, val type: String, val startTime: String, val endTime: String)
}
