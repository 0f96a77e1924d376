// Stand-in for the scale SDK's time-sync command model (which can't be had here): the time to set on a WSP scale.
package com.dravanex.scale.wsp.model.send;

import java.util.Date;

public class SyncTime implements java.io.Serializable {
    private Date date;

    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
}
