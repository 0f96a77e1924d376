package com.torravel.foreign.system.model;

/** A weigh-in reminder clock: its "HH:mm" time and whether it is on. */
public class ClockModel {
    public String time;
    public boolean enabled;
}
