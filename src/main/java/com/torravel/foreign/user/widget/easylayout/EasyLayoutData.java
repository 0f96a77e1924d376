/*
 * Holds one child's corner radius and shadow settings from XML, plus the paths drawn with them.
 * The paths are built in parent coordinates from the child's bounds and are rebuilt on each
 * layout.
 */
package com.torravel.foreign.user.widget.easylayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class EasyLayoutData {
    int radius;
    int shadowDx;
    int shadowDy;
    int shadowColor;
    int shadowRadius;
    boolean hasRadius;
    boolean hasShadow;
    Path clipPath;
    Path maskPath;
    RectF rect;

    public EasyLayoutData(Context context, AttributeSet attrs) {
        // Attributes are read by styleable index. Dimensions default to 0 px and the shadow colour
        // to a fixed ARGB value.
        TypedArray a = context.obtainStyledAttributes(attrs, com.enerplex.plus.R.styleable.EasyLayout);
        radius = a.getDimensionPixelOffset(0, 0);
        shadowDx = a.getDimensionPixelOffset(2, 0);
        shadowDy = a.getDimensionPixelOffset(3, 0);
        shadowColor = a.getColor(1, 0x99999999);
        shadowRadius = a.getDimensionPixelOffset(4, 0);
        a.recycle();

        // Each effect is turned on only by a positive size, so a shadow colour or offset alone
        // draws no shadow.
        hasRadius = radius > 0;
        hasShadow = shadowRadius > 0;
    }

    public void refreshPaths(View view) {
        rect = new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        clipPath = new Path();
        // 擦除区域
        maskPath = new Path();
        maskPath.addRect(rect, Path.Direction.CCW);
        maskPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    public void updatePaths(View view) {
        rect = new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        clipPath = new Path();
        // 擦除区域
        maskPath = new Path();
        maskPath.addRect(rect, Path.Direction.CCW);
        // Under winding fill the opposite directions cancel inside the rounded rect, so only the
        // corners remain. A radius of 0 cancels everything and leaves an empty mask.
        maskPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }
}
