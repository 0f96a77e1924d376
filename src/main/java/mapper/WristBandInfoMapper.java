package mapper;

import com.dravanex.wrist.model.WristInfo;
import com.torravel.foreign.wrist.bean.WristBandInfo;

/** Converts between the stored band row (wrist.WristBandInfo) and the band bean. */
public class WristBandInfoMapper {

    public static final WristBandInfoMapper INSTANCE = new WristBandInfoMapper();

    public WristBandInfo toWristBandInfo(wrist.WristBandInfo data) {
        if (data == null) {
            return null;
        }
        WristBandInfo info = new WristBandInfo();
        if (data.getVersion() != null) {
            info.setFirmwareVersion(data.getVersion());
        }
        if (data.getUpdateTime() != null) {
            info.setTimestamp(data.getUpdateTime());
        }
        return info;
    }

    /** The device-info packet carries no firmware version; that is set later by setCurVersion. */
    public wrist.WristBandInfo toWristBandData(long userId, WristInfo info) {
        wrist.WristBandInfo data = new wrist.WristBandInfo();
        data.setB_user_id(userId);
        return data;
    }
}
