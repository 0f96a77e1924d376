package com.torravel.foreign.wrist.bean

/** Today's entry of the sport history: the day's step items by time (empty when today has none). */
class BraceletTodayData(val items: ArrayList<WristRecord.Item>)
