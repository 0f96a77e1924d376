/*
 * Dims the whole view with a translucent gray layer that has holes cut out, then draws an image
 * for each mask model on top. Each model clips a circular or rectangular hole out of the canvas.
 * The gray fill is drawn once, right after the first model's clip, so clips from later models
 * apply only to the images drawn afterwards. The canvas state is saved and restored around the
 * pass so the clips do not outlive this draw.
 */
package com.torravel.foreign.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.enerplex.plus.R;
import com.torravel.foreign.main.model.MaskDataModel;

import java.util.List;

/**
 * 蒙版视图：在半透明遮罩上挖出圆形或矩形区域，并在其上绘制图片
 */
public class MaskView extends View {

    List<MaskDataModel> models;

    public MaskView(Context context) {
        super(context);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the model list and schedules a redraw, returning this for chaining; a null or empty
     * list draws nothing.
     */
    public MaskView setModels(List<MaskDataModel> models) {
        this.models = models;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();     // 保存画布状态

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // 循环绘制蒙版图层
        if (models != null && models.size() != 0) {
            for (int i = 0; i < models.size(); i++) {
                MaskDataModel model = models.get(i);
                // Outer mode clips a circle. Inner mode clips a rectangle from (maskY, maskWidth)
                // that is maskHeight wide and maskRotation tall. Any other mode cuts no hole.
                if (model.maskId == MaskDataModel.MODE_OUTER) {
                    // 圆形蒙版
                    Path mPath = new Path();
                    // The centre is (maskY + maskAlpha, maskWidth + maskAlpha) with radius
                    // maskAlpha, so the first two fields give the top-left of the bounding square;
                    // for example, 100, 200 and 30 give centre (130, 230).
                    mPath.addCircle(model.maskY + model.maskAlpha, model.maskWidth + model.maskAlpha, model.maskAlpha, Path.Direction.CCW);
                    // Clipping the difference leaves everything outside the hole.
                    canvas.clipPath(mPath, Region.Op.DIFFERENCE);
                } else if (model.maskId == MaskDataModel.MODE_INNER) {

                    // 矩形蒙版
                    canvas.clipRect(model.maskY, model.maskWidth, model.maskY + model.maskHeight, model.maskWidth + model.maskRotation, Region.Op.DIFFERENCE);
                }

                // 设置遮罩层的颜色
                if (i == 0) {
                    paint.setColor(this.getContext().getResources().getColor(R.color.color_gray_50000000));
                    canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
                }
            }

            // 需要在透明蒙版之上绘制的遮盖内容
            for (MaskDataModel model : models) {
                paint.setColor(this.getContext().getResources().getColor(R.color.white));
                // The image resource id comes from maskX and is decoded on every draw;
                // maskPoints[0] and maskPoints[1] give its left and top.
                Bitmap b = BitmapFactory.decodeResource(this.getContext().getResources(), model.maskX);
                canvas.drawBitmap(b, model.maskPoints[0], model.maskPoints[1], paint);
            }
        }
        canvas.restore();
    }
}
