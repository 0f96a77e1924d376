/*
 * Declares the callbacks an implementer must provide to receive scale events, readings and user
 * data. Every method returns void, so no result goes back to whoever calls it. None has a default
 * body, so each implementer has to supply all of them, even ones it ignores. The interface alone
 * does not fix any order in which the calls arrive.
 */
package callback;

import com.dravanex.scale.model.IndicateConfig;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.ScaleUserConfig;
import com.dravanex.scale.wsp.model.recieve.WspReceivedData;
import com.dravanex.scale.wsp.model.send.UserInfo;
import com.dravanex.scale.wsp.model.send.VisitUser;
import com.dravanex.scale.wsp.model.send.VoiceBroadcastConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface ScaleCallback {
    void onAckReceived(int i);

    void onByteReceived(byte b);

    void onConnected();

    void onDateReceived(Date date);

    void onDateSet(int i, Date date);

    void onDeviceInfo(String str, String str2);

    void onDisconnected();

    void onDoubleSet(int i, double d);

    void onErrorCode(int i);

    void onFinish();

    void onFlagsSet(boolean z, boolean z2);

    void onIndexSet(int i);

    void onIndicateConfigSet(int i, IndicateConfig indicateConfig);

    void onIntPairReceived(int i, int i2);

    void onIntPairSet(int i, int i2);

    void onIntSet(int i);

    void onListReceived(List<Integer> list);

    void onLongSet(int i, long j);

    void onMeasureEnd();

    void onMeasureProgress();

    void onMeasureStart();

    void onMeasuredBean(ScaleMeasuredBean scaleMeasuredBean);

    void onPairResult(int i, int i2);

    void onPairSet(int i, int i2);

    void onProgressUpdated(int i, int i2);

    /**
     * The array is passed by reference, and nothing here says whether the caller reuses it
     * afterwards. An implementer that keeps the bytes beyond this call should copy them.
     */
    void onRawData(byte[] data);

    void onReceiveResult(WspReceivedData data);

    void onRequest();

    void onReset();

    void onResultReceived(int i, WspReceivedData data);

    void onScaleReady();

    void onScaleStatus(int i, int i2, int i3);

    void onSettingChanged(boolean z);

    void onSwitchSet(boolean z);

    void onSync();

    void onSyncComplete();

    void onTextReceived(int i, int i2, String str);

    void onTimeSet(int i, long j);

    void onToggle(boolean z);

    void onUserDataReady(UserInfo userInfo, ScaleUserConfig config);

    void onUserInfoReceived(UserInfo userInfo);

    void onUserInfoSent(UserInfo userInfo);

    /**
     * Takes a concrete ArrayList, unlike onListReceived, so callers cannot pass any other List
     * type here or to onVisitUsersSet.
     */
    void onVisitUsersReceived(ArrayList<VisitUser> visitUsers);

    void onVisitUsersSet(ArrayList<VisitUser> visitUsers);

    void onVoiceConfigSet(VoiceBroadcastConfig voiceBroadcastConfig);
}
