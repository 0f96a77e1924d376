/*
 * Callback that receives transfer progress: the current amount, the maximum and a completion flag.
 */
package listener;

public interface ProgressListener {
    void onProgress(long cur, long max, boolean downComplete);
}
