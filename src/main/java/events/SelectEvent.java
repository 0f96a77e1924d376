package events;

import java.util.Date;

/** A day picked in a calendar: the date the baby history is shown for. */
public class SelectEvent {

    private final Date date;

    public SelectEvent(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
