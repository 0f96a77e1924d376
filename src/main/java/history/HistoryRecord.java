package history;

import java.util.Date;

/** One row of a history list (measurement, water, baby record): sortable and selectable. */
public interface HistoryRecord extends Comparable<HistoryRecord> {

    Date getDate();

    long getServerId();

    void setServerId(long serverId);

    long getUserId();

    void setUserId(long userId);

    String getScaleName();

    void setScaleName(String scaleName);

    String getInternalModel();

    void setInternalModel(String internalModel);

    long getMeasureTimeStamp();

    boolean isHistorySelected();

    void setHistorySelected(boolean historySelected);
}
