/*
 * Streams the image at imgUrl into savePath and pushes percentages to the emitter: 0 before the
 * first read, then a share of the Content-Length after each 2048-byte chunk, then 100 and
 * completion. An IOException goes to onError instead, and the connection is disconnected in either
 * case.
 */
package com.torravel.foreign.system.view.widget.gallery;

import io.reactivex.ObservableEmitter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an http(s) image to a file, reporting progress in percent.
 */
public class HttpImageFetcher implements ImageFetcher {

    @Override
    public void load(ObservableEmitter<? super Integer> e, String imgUrl, String savePath) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imgUrl).openConnection();
            long total = connection.getContentLength();
            try (InputStream reader = connection.getInputStream();
                 OutputStream writer = new FileOutputStream(savePath)) {
                byte[] buffer = new byte[2048];
                int len;
                long loaded = 0;
                e.onNext(0);
                while ((len = reader.read(buffer)) != -1) {
                    loaded += len;
                    writer.write(buffer, 0, len);
                    // Unknown length (-1) reports no progress until the end.
                    if (total > 0) {
                        // Multiplying in long before dividing keeps the integer percent exact:
                        // 1024 of 4096 bytes gives 102400 / 4096 = 25.
                        e.onNext((int) (loaded * 100 / total));
                    }
                }
                writer.flush();
            }
        } catch (IOException ex) {
            e.onError(ex);
            // Returning here keeps onNext(100) and onComplete from following onError; the finally
            // block still disconnects first.
            return;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        e.onNext(100);
        e.onComplete();
    }
}
