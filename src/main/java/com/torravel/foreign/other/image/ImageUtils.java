package com.torravel.foreign.other.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

/**
 * Image loading through Universal-Image-Loader (set up by AppStartup), and bitmap recolouring.
 */
public class ImageUtils {

    private static DisplayImageOptions.Builder cachedOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
    }

    public static void displayImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, cachedOptions().build());
    }

    /**
     * defaultRes shows while loading and when the url is empty or fails.
     */
    public static void displayImage(String url, ImageView imageView, int defaultRes) {
        DisplayImageOptions options = cachedOptions()
                .showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes)
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public static void loadLocalImage(String path, ImageView imageView) {
        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(path), imageView);
    }

    /**
     * Fetches the image into the caches without showing it.
     */
    public static void downloadImage(String url) {
        downloadImage(url, new SimpleImageLoadingListener());
    }

    public static void downloadImage(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url, cachedOptions().build(), listener);
    }

    /**
     * The disk-cached copy of url, or null when it is not cached.
     */
    public static Bitmap getDiscCacheImage(String url) {
        File file = ImageLoader.getInstance().getDiskCache().get(url);
        return file != null && file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public static boolean isThisBitmapCanRead(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * Decodes the file with a whole-number sample size that brings it near width x height.
     */
    public static Bitmap decoderImage(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = Math.min(options.outWidth / Math.max(width, 1), options.outHeight / Math.max(height, 1));
        options.inSampleSize = Math.max(sample, 1);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static int getColorWithAlpha(float alpha, int color) {
        return Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Every visible pixel takes the colour; each pixel keeps its own alpha.
     */
    public static Bitmap replaceColorPix(int color, Bitmap src) {
        return recolor(src, color, false);
    }

    public static Bitmap replaceColorPix(Context context, int resId, int color) {
        return recolor(BitmapFactory.decodeResource(context.getResources(), resId), color, false);
    }

    /**
     * As replaceColorPix, but white pixels stay white.
     */
    public static Bitmap replaceColorPixExceptWhite(Bitmap src, int color) {
        return recolor(src, color, true);
    }

    private static Bitmap recolor(Bitmap src, int color, boolean keepWhite) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            if (Color.alpha(p) == 0 || (keepWhite && (p & 0xFFFFFF) == 0xFFFFFF)) {
                continue;
            }
            pixels[i] = (p & 0xFF000000) | (color & 0xFFFFFF);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * The background with the content drawn over it, centred, in the given colour (the content's
     * white pixels stay white), so a picture's accent follows the theme.
     */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap content, int color) {
        Bitmap merged = background.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap tinted = replaceColorPixExceptWhite(content, color);
        new android.graphics.Canvas(merged).drawBitmap(tinted,
                (merged.getWidth() - tinted.getWidth()) / 2f, (merged.getHeight() - tinted.getHeight()) / 2f, null);
        return merged;
    }
}
