package com.torravel.foreign.wrist.bean

/** A stored reminder switch: its preference key and value. */
class ReminderSwitch(val key: String, var checked: Boolean)
