package com.torravel.foreign.wrist.bean

/** One day's steps by time slot, as the day detail draws them. */
class WristDayDetailBean(val details: ArrayList<PeyDayDetail>) {

    /** Steps of the slot starting at time (HH:mm). */
    class PeyDayDetail(val time: String, val value: Int)
}
