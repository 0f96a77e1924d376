package bitmaptransform;

import android.graphics.Bitmap;

/**
 * It has a single abstract method, so a lambda can implement it.
 */
public interface BitmapTransform {
    /**
     * Returns a transformed bitmap for the provided source
     *
     * @param bitmap source {@link Bitmap} to transform
     * @return transformed {@link Bitmap}
     */
    public Bitmap transform(Bitmap bitmap);
}
