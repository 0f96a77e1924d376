package callback;

/**
 * Simple listener for handling results
 * API 最顶端结果返回接口
 */
public interface Listener<T>{

    /**
     * Callback with results
     * @param results   returned results
     */
    void onResult(T results);
}
