/*
 * Formats times of day as "HH:MM" strings. formatHour turns a 24-hour hour into a zero-padded
 * 12-hour form, and formatWithPeriod goes the other way from a 12-hour time and an AM/PM flag. The
 * two string parsers split on ":" and feed these. The public hour and minute fields feed
 * getDisplayTime and toTimeString.
 */
package com.torravel.foreign.system.model;

/**
 * 时间模型
 *
 */

public class TimeModel {
    public int hour;
    public int minute;
    public boolean pm;
    public String label;


    /**
     * Picks the 12-hour hour by range: 10–12 keep their value, 13–21 subtract 12 and gain a
     * leading zero (15:05 → "03:05"), 22 and up subtract 12 without padding (22:30 → "10:30"), and
     * 0–9 are padded (7:04 → "07:04"). Minutes below 10 are padded in every branch, and no AM/PM
     * marker is added.
     */
    public String formatHour(int hour,int minute){
        String hourStr="";
        if(hour>9&&hour<13){//上午
            hourStr=hour+":"+(minute>9?minute:("0"+minute));
        }else if(hour>=13&&hour<22){//下午
            hourStr="0"+(hour-12)+":"+(minute>9?minute:("0"+minute));
        }else if(hour>=22){//下午
            hourStr=(hour-12)+":"+(minute>9?minute:("0"+minute));
        }else {//上午
            hourStr=(hour>9?hour:("0"+hour))+":"+(minute>9?minute:("0"+minute));
        }

        return hourStr;
    }




    /**
     * Converts a 12-hour time to 24-hour: (3, 5, true)→"15:05", (8, 0, false)→"08:00",
     * (12, 0, true)→"12:00", (12, 0, false)→"00:00".
     */
    public String formatWithPeriod(int hour,int minute,boolean pm){
        String hourStr="";
        if(pm){//下午
            hourStr=(hour%12+12)+":"+(minute>9?minute:("0"+minute));
        }else {//上午
            hourStr=(hour%12>9?hour%12:("0"+hour%12))+":"+(minute>9?minute:("0"+minute));
        }
        return hourStr;
    }

    /**
     * Expects "H:M" with numeric parts; a missing colon or a non-number throws. Example: "15:05"
     * goes to formatHour(15, 5) and gives "03:05".
     */
    public String convertFrom24Hour(String hour24){
        String[] hourSplit=hour24.split(":");
        return formatHour(Integer.parseInt(hourSplit[0]),Integer.parseInt(hourSplit[1]));
    }

    public String convertAmPm(String secondTime){
        // A string with neither marker is returned unchanged; one containing "PM" anywhere is
        // treated as afternoon.
        if (secondTime.contains("PM")||secondTime.contains("AM")){
            boolean pm  = false;
            if (secondTime.contains("PM")){
                pm = true;
            }
            // Drops the last two characters as the marker, so "3:05 PM" becomes "3:05" and
            // converts to "15:05".
            String newFormat = secondTime.substring(0,secondTime.length() - 2).trim();
            String[] hourSplit=newFormat.split(":");
            return formatWithPeriod(Integer.parseInt(hourSplit[0]),Integer.parseInt(hourSplit[1]),pm);
        }
        return secondTime;
    }

    public String getDisplayTime(){
        return formatHour(hour,minute);
    }

    public String toTimeString(){
        // Pads both fields but keeps the 24-hour form, unlike getDisplayTime: hour 15, minute 5
        // gives "15:05".
        return new StringBuilder().append(hour>9?hour:("0"+hour)).append(":").append(minute>9?minute:("0"+minute)).toString();
    }

}
