/*
 * Decodes the base64 payload that follows ";base64," in an image data url and writes it to the
 * given path, reporting progress to an RxJava emitter in percent. ImageLoadTask uses it for urls
 * starting with "data:image".
 */
package com.torravel.foreign.system.view.widget.gallery;

import android.util.Base64;

import io.reactivex.ObservableEmitter;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the base64 payload of a data url to a file, reporting progress in percent.
 */
public class DataUrlLoader implements ImageFetcher {
    @Override
    public void load(ObservableEmitter<? super Integer> e, String imgUrl, String savePath) {
        String headSplit = ";base64,";
        // Everything after the marker is the payload; without the marker the emitter gets an error
        // and the method returns before onComplete.
        int startIndex = imgUrl.indexOf(headSplit);
        if (startIndex == -1) {
            e.onError(new RuntimeException("无效的图片data url"));
            return;
        }
        String base64 = imgUrl.substring(startIndex + headSplit.length());
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        InputStream reader = null;
        OutputStream writer = null;
        try {
            long total = data.length;
            reader = new ByteArrayInputStream(data);
            writer = new FileOutputStream(savePath);
            int bufferSize = 2048;
            byte[] buffer = new byte[bufferSize];
            int len;
            long loaded = 0;
            int temp;
            // Progress starts at 0, and each chunk's percent is emitted before that chunk is
            // written.
            e.onNext(0);
            while ((len = reader.read(buffer)) != -1) {
                loaded += len;
                // Percent of decoded bytes read so far. For 5000 bytes in 2048-byte chunks it
                // emits 40, 81, then 100. An empty payload ends the loop at once, so this division
                // never sees a zero total.
                temp = (int) (loaded * 100 / total);
                e.onNext(temp);
                writer.write(buffer, 0, len);
            }
            writer.flush();
            writer.close();
            reader.close();
            // Nulling both streams after closing them stops the finally block from closing them a
            // second time.
            reader = null;
            writer = null;
        } catch (IOException ex) {
            e.onError(ex);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {

                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ex) {

                }
            }
        }
        e.onComplete();
    }
}
