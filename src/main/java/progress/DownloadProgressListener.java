package progress;

import java.io.IOException;

/**
 * Hears how a download goes: bytes read so far out of the total (-1 when unknown), and failure.
 */
public interface DownloadProgressListener {
    void onProgress(long currentBytes, long contentLength, boolean done);

    void onFailure(IOException e);
}
