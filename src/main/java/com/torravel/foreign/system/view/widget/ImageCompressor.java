/*
 * Shrinks a photo into a JPEG at a chosen output path off the main thread and reports the result
 * through a CompressListener. compress hands the file from setSource to compressImage on an IO
 * thread. compressImage reads the EXIF rotation and the header size, then picks a target size and
 * a size budget in KB from the aspect ratio and the long side. compressAndSave decodes a
 * subsampled bitmap and rotates it, and saveJpeg lowers the JPEG quality until the budget is met.
 * setSource and setListener must be called before compress, because the pipeline reads those
 * fields when it runs.
 */
package com.torravel.foreign.system.view.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import androidx.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {

    /**
     * 默认模式
     */
    public static final int DEFAULT_MODE = 3;

    /**
     * Only this mode runs the pipeline in compress. setSource overwrites it, and with any other
     * value compress does nothing beyond calling onStart.
     */
    private int mode = DEFAULT_MODE;

    private File sourceFile;
    private String outputPath;

    private CompressListener listener;

    /**
     * 如果存在需要旋转0,90,180,270度，这里进行旋转总入口
     *
     * @param angle  角度
     * @param bitmap 位图
     * @return 旋转后的位图
     */
    private static Bitmap rotate(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // For 90 or 270 degrees the new bitmap has its width and height swapped. The source bitmap
        // is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 调整图片到目标宽高
     */

    private Bitmap decodeSampledBitmap(String path, int targetWidth, int targetHeight) {
        // 首次解析将 inJustDecodeBounds 设置为 true，来获取图片大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this first pass fills only outWidth and outHeight and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int inSampleSize = 1;

        // The loop doubles the sample while both halved sides stay above the target. Example:
        // 8000x6000 with a 2000x1500 target halves to 4000x3000, and the loop stops at 2 because
        // 1500/2 is not above 1500.
        if (outHeight > targetHeight || outWidth > targetWidth) {
            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;

            // 计算出实际宽高和目标宽高的比率
            while ((halfHeight / inSampleSize) > targetHeight && (halfWidth / inSampleSize) > targetWidth) {
                inSampleSize *= 2;
            }
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;

        // The ratios use the header bounds from the first pass. Example: 4000x3000 with a
        // 2000x1500 target leaves the loop at 1, while both ratios round up to 2.
        int heightRatio = (int) Math.ceil(options.outHeight / (float) targetHeight);
        int widthRatio = (int) Math.ceil(options.outWidth / (float) targetWidth);

        // When either ratio exceeds 1, the larger ceiling ratio replaces the power-of-two value
        // from the loop. So the final sample can be any integer, for example 3.
        if (heightRatio > 1 || widthRatio > 1) {
            if (heightRatio > widthRatio) {
                options.inSampleSize = heightRatio;
            } else {
                options.inSampleSize = widthRatio;
            }
        }
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 把图片调整到合适大小，旋转到合适角度，并压缩到合适大小
     *
     * @param largeImagePath       　源文件
     * @param thumbnailPath        　　处理后的文件存储地址
     * @param width                　　图片宽
     * @param height               　　图片高
     * @param angle                　　图片旋转角度
     * @param maxFileSizeInKiloBytes 压缩后存储的大小
     * @return 压缩后的文件
     */
    private File compressAndSave(String largeImagePath, String thumbnailPath, int width, int height, int angle, long maxFileSizeInKiloBytes) {
        // Integer subsampling means the decoded bitmap can still be larger than the requested
        // width and height.
        Bitmap thbBitmap = decodeSampledBitmap(largeImagePath, width, height);
        // Rotation is applied after decoding, so the target width and height refer to the stored
        // pixels, not the displayed orientation.
        thbBitmap = rotate(angle, thbBitmap);
        return saveJpeg(thumbnailPath, thbBitmap, maxFileSizeInKiloBytes);
    }

    /**
     * 获取图片旋转角度
     *
     * @param imagePath 图片路径
     * @return 返回角度
     */
    private int readRotation(String imagePath) {
        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to an angle. Normal, mirrored and transposed
            // orientations, and any read failure, leave the angle at 0.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }


    /**
     * 对图片进行压缩
     *
     * @param imageFile 源图片文件
     * @return 返回压缩后的图片地址
     */
    private File compressImage(@NonNull File imageFile) {
        String outFile = outputPath;
        String imagePath = imageFile.getAbsolutePath();

        //进行旋转处理
        //获取图片旋转角度
        int rotation = readRotation(imagePath);


        //获取图片宽高
        int width = getImageSize(imagePath)[0];
        int height = getImageSize(imagePath)[1];

        // Odd sides are rounded up to even, so 3023 becomes 3024.
        int thumbW = width % 2 == 1 ? width + 1 : width;
        int thumbH = height % 2 == 1 ? height + 1 : height;

        //取出其中比较小的边
        width = thumbW > thumbH ? thumbH : thumbW;
        height = thumbW > thumbH ? thumbW : thumbH;

        //压缩值
        double scale = ((double) width / height);
        double size;

        // Ratios from 9:16 up to square. Example: 3024x4032 gives scale 0.75 and falls in the
        // 1664–4990 band, so the target is 1512x2016 and the budget is 1512*2016/2495²*300 ≈ 146
        // KB.
        if (scale <= 1 && scale > 0.5625) {
            if (height < 1664) {
                // Small files are returned as they are: the source file, unrotated and not written
                // to outputPath. In this band thumbW and thumbH keep the rounded original
                // orientation, while the other bands derive them from the short and long sides.
                if (imageFile.length() / 1024 < 150) return imageFile;

                // The budget scales with area relative to 1664 squared, with a floor of 60 KB.
                size = (width * height) / Math.pow(1664, 2) * 150;
                size = size < 60 ? 60 : size;
            } else if (height >= 1664 && height < 4990) {
                thumbW = width / 2;
                thumbH = height / 2;
                size = (thumbW * thumbH) / Math.pow(2495, 2) * 300;
                size = size < 60 ? 60 : size;
            } else if (height >= 4990 && height < 10240) {
                thumbW = width / 4;
                thumbH = height / 4;
                size = (thumbW * thumbH) / Math.pow(2560, 2) * 300;
                size = size < 100 ? 100 : size;
            } else {
                // For long sides of 10240 and above, both sides are divided by the long side over
                // 1280. For example, 12800 gives a divisor of 10.
                int multiple = height / 1280 == 0 ? 1 : height / 1280;
                thumbW = width / multiple;
                thumbH = height / multiple;
                size = ((thumbW * thumbH) / Math.pow(2560, 2)) * 300;
                size = size < 100 ? 100 : size;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            if (height < 1280 && (imageFile.length() / 1024 < 200)) return imageFile;

            int multiple = height / 1280 == 0 ? 1 : height / 1280;
            thumbW = width / multiple;
            thumbH = height / multiple;
            size = ((thumbW * thumbH) / (1440.0 * 2560.0)) * 400;
            size = size < 100 ? 100 : size;
        } else {
            // Very elongated images. Example: 1000x4000 has scale 0.25, so the divisor is
            // ceil(4000/5120) = 1 and the budget is 4,000,000/(1280*5120)*500 ≈ 305 KB.
            int multiple = (int) Math.ceil(height / (1280.0 / scale));
            thumbW = width / multiple;
            thumbH = height / multiple;
            size = ((thumbW * thumbH) / (1280.0 * (1280 / scale))) * 500;
            size = size < 100 ? 100 : size;
        }

        // The fractional budget is truncated to whole KB.
        return compressAndSave(imagePath, outFile, thumbW, thumbH, rotation, (long) size);
    }

    /**
     * 获取图片的宽和高，并不把图片加载到内存中
     *
     * @param imagePath 图片路径
     * @return 返回结构[0] 宽 [1] 高
     */
    public int[] getImageSize(String imagePath) {
        int[] res = new int[2];

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        // Decoding bounds only returns no bitmap; the size arrives through the options' out
        // fields.
        BitmapFactory.decodeFile(imagePath, options);
        res[0] = options.outWidth;
        res[1] = options.outHeight;

        return res;
    }

    private File saveJpeg(String outFile, Bitmap bitmap, long maxFileLengthInKiloBytes) {
        // The folder is everything before the last '/'. It is created when missing, and null is
        // returned when that fails.
        int length = outFile.lastIndexOf("/");
        String root_path = outFile.substring(0, length);

        File folder = new File(root_path);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }

        //获取实际大小
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //质量压缩方法，100表示不压缩，把压缩后的数据存放到baos中
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (true) {
            long length1 = baos.toByteArray().length / 1024;

            // Quality steps 100, 94, …, 10, 4, so there are at most 17 encodings. Sizes are
            // compared in truncated KB, so 150.9 KB counts as 150.
            if (length1 > maxFileLengthInKiloBytes && quality > 6) {
                baos.reset();
                quality -= 6;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            } else {
                break;
            }
        }
        // The bitmap is recycled once encoded and cannot be used afterwards. The file is written
        // from the buffered bytes.
        bitmap.recycle();

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outFile);
            out.write(baos.toByteArray());
            out.flush();
            out.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }

        // Returned only when the write succeeded; a failed write returns null instead.
        return new File(outFile);
    }


    /**
     * 在默认模式下压缩文件
     */
    public ImageCompressor compress() {
        // onStart runs synchronously on the calling thread before any compression starts.
        if (listener != null) {
            listener.onStart();
        }

        if (mode == DEFAULT_MODE) {
            // compressImage runs on an IO thread and the callbacks run on the main thread. An
            // error goes to onError and is then replaced by an empty stream, so onSuccess does not
            // follow. A null result from saveJpeg is filtered out, so neither callback fires. The
            // call returns immediately.
            Observable.just(sourceFile).map(this::compressImage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(this::onCompressError).onErrorResumeNext(Observable.<File>empty()).filter(ImageCompressor::isNotNull).subscribe(this::onCompressSuccess);
        }

        return this;
    }

    /**
     * 设置原文件
     */
    public ImageCompressor setSource(File sourceFile, int targetMode, String targetPath) {
        // These fields are read later by compressImage, so they must be set before compress.
        this.sourceFile = sourceFile;
        this.outputPath = targetPath;
        this.mode = targetMode;
        return this;
    }

    /**
     * Filter predicate that drops the null returned when the folder or the file cannot be written.
     */
    private static boolean isNotNull(File file) throws Exception {
        return file != null;
    }

    private void onCompressError(Throwable throwable) throws Exception {
        if (listener != null) {
            listener.onError(throwable);
        }
    }

    private void onCompressSuccess(File file) throws Exception {
        if (listener != null) {
            listener.onSuccess(file);
        }
    }

    /**
     * 设置监听回调
     */
    public ImageCompressor setListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

}
