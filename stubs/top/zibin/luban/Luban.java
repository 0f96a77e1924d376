// Stand-in for the Luban image-compression library (not served here): the builder calls the app
// makes. launch() re-encodes each picture larger than ignoreBy as a JPEG in the target folder,
// halving its size until the long side is at most 1280 px; smaller files are handed back as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A builder collects files and settings; launch() hands each file to the listener, compressing
 * only those over the size limit.
 */
public class Luban {

    public static Builder with(Context context) {
        Builder builder = new Builder();
        builder.targetDir = context.getCacheDir().getAbsolutePath();
        return builder;
    }

    public static class Builder {
        private final List<File> files = new ArrayList<>();
        private CompressionPredicate predicate;
        private OnCompressListener listener;
        private int ignoreKb = 100;
        private String targetDir;

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            ignoreKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Runs synchronously on the caller's thread, unlike Luban, which compresses in the
         * background and posts results to the main thread.
         */
        public void launch() {
            if (listener == null) {
                return;
            }
            listener.onStart();
            for (File file : files) {
                // Rejected files get no callback here; Luban returns them uncompressed through
                // onSuccess.
                if (predicate != null && !predicate.apply(file.getAbsolutePath())) continue;
                try {
                    listener.onSuccess(file.length() <= ignoreKb * 1024L ? file : compress(file));
                } catch (IOException e) {
                    listener.onError(e);
                }
            }
        }

        private File compress(File file) throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > 1280) options.inSampleSize *= 2;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) throw new IOException("not a picture: " + file);
            File out = new File(targetDir, System.currentTimeMillis() + "_" + file.getName() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            }
            return out;
        }
    }
}
