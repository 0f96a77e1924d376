package record;

import history.HistoryRecord;

/** A measurement record shown in the history list. */
public interface MeasureRecord extends HistoryRecord {
}
