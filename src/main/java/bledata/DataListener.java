package bledata;

import java.util.UUID;

/**
 * Receives raw bytes tagged with the UUID of the request.
 */
public interface DataListener {

    /**
     * 接收到数据信息
     *
     * @param requestUUID 请求标识UUID
     * @param data        数据
     */
    void onData(UUID requestUUID, byte[] data);
}
