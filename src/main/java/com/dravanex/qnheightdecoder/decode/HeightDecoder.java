/*
 * Contract a decoder fulfils: turn received bytes into callbacks and accept a replacement user.
 */
package com.dravanex.qnheightdecoder.decode;

import com.dravanex.qnheightdecoder.model.HeightUser;

import java.util.UUID;

public interface HeightDecoder {
    /**
     * 当从蓝牙收到数据的时候调用
     */
    void onDataReceived(UUID uuid, byte[] data);

    /**
     * 用于动态修改 user
     */
    void setUser(HeightUser user);
}
