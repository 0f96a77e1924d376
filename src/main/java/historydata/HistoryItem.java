package historydata;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.util.MeasureChartItems;

import java.util.Date;
import java.util.List;

import indicator.IndicatorBuilder;
import record.MeasureRecord;
import report.ReportItemData;

/** One body measurement in the history list: the record, whether it is picked, and its report. */
public class HistoryItem implements MeasureRecord {

    private final MeasuredDataModel data;
    private boolean historySelected;

    public HistoryItem(MeasuredDataModel data) {
        this.data = data;
    }

    public MeasuredDataModel getData() {
        return data;
    }

    /** The report of this record: IndicatorBuilder's items for the device that took it. */
    public List<ReportItemData> getReport(Context context) {
        return new IndicatorBuilder(data, findDevice(), context).indicators;
    }

    /** The device of the record among the user's scales (manual input and unknown ones as MeasureChartItems makes them). */
    public DeviceInfoModel findDevice() {
        for (DeviceInfoModel d : MeasureChartItems.INSTANCE.getDeviceInfoList(data.getUserId())) {
            if (data.getScaleName().equals(d.scaleName) && data.getInternalModel().equals(d.internalModel)) return d;
        }
        return DeviceInfoModel.createDefault(data.getScaleName(), data.getInternalModel());
    }

    @Override
    public Date getDate() {
        return data.getDate();
    }

    @Override
    public long getServerId() {
        return data.getServerId();
    }

    @Override
    public void setServerId(long serverId) {
        data.setServerId(serverId);
    }

    @Override
    public long getUserId() {
        return data.getUserId();
    }

    @Override
    public void setUserId(long userId) {
        data.setUserId(userId);
    }

    @Override
    public String getScaleName() {
        return data.getScaleName();
    }

    @Override
    public void setScaleName(String scaleName) {
        data.setScaleName(scaleName);
    }

    @Override
    public String getInternalModel() {
        return data.getInternalModel();
    }

    @Override
    public void setInternalModel(String internalModel) {
        data.setInternalModel(internalModel);
    }

    @Override
    public long getMeasureTimeStamp() {
        return data.getTimeStamp();
    }

    @Override
    public boolean isHistorySelected() {
        return historySelected;
    }

    @Override
    public void setHistorySelected(boolean historySelected) {
        this.historySelected = historySelected;
    }

    /** A later measurement sorts first. */
    @Override
    public int compareTo(history.HistoryRecord o) {
        return Long.compare(o.getMeasureTimeStamp(), getMeasureTimeStamp());
    }
}
