package entity;

import model.DeviceSecret;

/**
 * Stored scale secret key (ScaleSecretInfoDao). Callers name the owner's user id serverId.
 */
public class ScaleSecretInfo extends DeviceSecret {

    public String getServerId() {
        return getUserId();
    }

    public void setServerId(String serverId) {
        setUserId(serverId);
    }
}
