/*
 * Declares the outgoing command set for a scale connection. It covers user sync and deletion,
 * time, weight unit, weight write-back, device support queries, Wi-Fi scan and configuration, OTA
 * entry and user targets. NewWspSendManager implements each method by building a byte frame and
 * passing it to a WspCommandSender.
 */
package wsp;

import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.wsp.model.fuction.NewWspSupportFunction;
import com.dravanex.scale.wsp.model.fuction.UserTarget;
import com.dravanex.scale.wsp.model.send.VisitUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The OTA status, confirmation and data methods of NewWspSendManager are not part of this
 * interface, so callers need the concrete type to use them.
 */
public interface WspSendManager {
    /**
     * 发送用户信息
     */
    void syncUserInfo(BleUser user, NewWspSupportFunction function);

    /**
     * 按访客用户列表删除用户
     */
    void sendVisitorUsers(ArrayList<VisitUser> visitUserList);

    /**
     * 删除用户列表
     */
    void deleteUsers(List<Integer> users);

    /**
     * 删除用户 userMask =1<<(userId-1)
     */
    void deleteUser(int userMask, int clearUser);

    /**
     * 开启/关闭抱婴模式
     */
    void setHugMode(boolean enable);

    /**
     * 同步时间
     */
    void syncTime(Date dateTime);

    /**
     * 切换重量单位
     */
    void setWeightUnit(int weightUnit);

    /**
     * 反写体重
     */
    void writeWeight(Double weightKg, int weightUnit);

    /**
     * 获取设备支持信息
     */
    void readDeviceSupport();

    /**
     * 回复扫描WIFI结果
     */
    void replyWifiScan(byte datLength);

    /**
     * 发送wifi配网数据
     */
    void sendWifiConfig(byte[] values);

    /**
     * 扫描环绕的WIFI
     */
    void startWifiScan();

    /**
     * 回复秤端wifi扫描结束
     */
    void endWifiScan();

    /**
     * 进入BLE OTA模式
     */
    void startBleOta(int cmd, long value);

    /**
     * 发送用户目标数据
     */
    void setUserTarget(UserTarget target);

}
