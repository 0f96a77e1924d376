/*
 * Callback for transfer progress updates and for the error that ends a transfer.
 */
package listener;

public interface ProgressErrorListener {
    void onProgress(long cur, long max, boolean downComplete);
    void onError(Throwable e);
}
