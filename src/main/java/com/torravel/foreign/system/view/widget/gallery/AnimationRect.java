package com.torravel.foreign.system.view.widget.gallery;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Where a thumbnail stood on screen (rect) and its position in its list (index), so the gallery
 * can grow a picture out of it and shrink it back. The clip amounts trim a picture drawn at
 * another aspect ratio to the thumbnail's shape.
 */
public class AnimationRect implements Parcelable {
    public Rect rect = new Rect();
    /** The thumbnail's position among its list's items; -1 when it is in no list. */
    public int index = -1;

    public AnimationRect() {
    }

    public static AnimationRect buildFromImageView(ImageView imageView) {
        AnimationRect r = new AnimationRect();
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        r.rect.set(location[0], location[1], location[0] + imageView.getWidth(), location[1] + imageView.getHeight());
        View child = imageView;
        for (ViewParent p = imageView.getParent(); p instanceof View; child = (View) p, p = p.getParent()) {
            if (p instanceof AdapterView) {
                r.index = ((AdapterView<?>) p).getPositionForView(child);
                break;
            }
        }
        return r;
    }

    /** How much of a picture shown at dst overflows the thumbnail's shape sideways, per side. */
    private static float sideOverflow(AnimationRect thumb, Rect dst) {
        if (thumb.rect.height() == 0 || dst.height() == 0) return 0;
        float thumbRatio = (float) thumb.rect.width() / thumb.rect.height();
        float visibleWidth = dst.height() * thumbRatio;
        return Math.max(0, (dst.width() - visibleWidth) / 2);
    }

    /** How much of a picture shown at dst overflows the thumbnail's shape up and down, per side. */
    private static float endOverflow(AnimationRect thumb, Rect dst) {
        if (thumb.rect.width() == 0 || dst.width() == 0) return 0;
        float thumbRatio = (float) thumb.rect.width() / thumb.rect.height();
        float visibleHeight = dst.width() / thumbRatio;
        return Math.max(0, (dst.height() - visibleHeight) / 2);
    }

    public static float getClipLeft(AnimationRect thumb, Rect dst) {
        return sideOverflow(thumb, dst);
    }

    public static float getClipRight(AnimationRect thumb, Rect dst) {
        return sideOverflow(thumb, dst);
    }

    public static float getClipTop(AnimationRect thumb, Rect dst) {
        return endOverflow(thumb, dst);
    }

    public static float getClipBottom(AnimationRect thumb, Rect dst) {
        return endOverflow(thumb, dst);
    }

    protected AnimationRect(Parcel in) {
        rect = in.readParcelable(Rect.class.getClassLoader());
        index = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(rect, flags);
        dest.writeInt(index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnimationRect> CREATOR = new Creator<AnimationRect>() {
        @Override
        public AnimationRect createFromParcel(Parcel in) {
            return new AnimationRect(in);
        }

        @Override
        public AnimationRect[] newArray(int size) {
            return new AnimationRect[size];
        }
    };
}
