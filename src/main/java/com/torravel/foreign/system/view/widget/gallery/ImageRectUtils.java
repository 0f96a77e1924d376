package com.torravel.foreign.system.view.widget.gallery;

import android.graphics.Rect;

import me.kareluo.intensify.image.IntensifyImageView;

/** Screen rectangles of a picture in the gallery's image view. */
public final class ImageRectUtils {
    private ImageRectUtils() {
    }

    /** Where the view draws its picture, on screen; null when nothing is drawn yet. */
    public static Rect getDisplayedRect(IntensifyImageView view) {
        Rect drawn = view.drawnRect();
        if (drawn.isEmpty()) return null;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        drawn.offset(location[0], location[1]);
        return drawn;
    }

    /** Where a picture of imageWidth x imageHeight would be drawn fitted (centred) in the view, on screen; null when either has no size. */
    public static Rect getFittedRect(IntensifyImageView view, int imageWidth, int imageHeight) {
        int vw = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int vh = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        if (vw <= 0 || vh <= 0 || imageWidth <= 0 || imageHeight <= 0) return null;
        float scale = Math.min((float) vw / imageWidth, (float) vh / imageHeight);
        int w = Math.round(imageWidth * scale);
        int h = Math.round(imageHeight * scale);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0] + view.getPaddingLeft() + (vw - w) / 2;
        int top = location[1] + view.getPaddingTop() + (vh - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }
}
