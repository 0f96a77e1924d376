/*
 * EditText whose setTint paints a rounded 1dp outline in one color and recolors its start and end
 * compound drawables through ImageUtils.replaceColorPix.
 */
package widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.torravel.foreign.other.image.ImageUtils;

import display.DisplayUtils;

public class TintEditText extends EditText {
    public TintEditText(Context context) {
        super(context);
    }

    /**
     * 传入圆角边框颜色，
     */
    public void setTint(int color) {
        //渐变绘图工具
        GradientDrawable gradientDrawable = new GradientDrawable();
        //设置边框宽度和颜色
        gradientDrawable.setStroke(DisplayUtils.dpToPx(1.0F), color);
        //圆角半径的大小
        gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(5.0F));
        //设置背景
        this.setBackground(gradientDrawable);

        //获取相对方向的复合图标
        Drawable[] compoundDrawables = getCompoundDrawablesRelative();

        // The array holds start, top, end and bottom in that order; any non-null entry must be a
        // BitmapDrawable, or the cast throws ClassCastException.
        for(int i=0;i<compoundDrawables.length;i++){
            //若该位置有图标
            if(compoundDrawables[i]!=null){
                //获得颜色变换后的bitmap
                Bitmap tintBitmap = ImageUtils.replaceColorPix(color, ((BitmapDrawable) compoundDrawables[i]).getBitmap());
                //将图片bitmap变成drawable
                BitmapDrawable bitmapDrawable=new BitmapDrawable(getResources(),tintBitmap);
                //设置画布界限
                bitmapDrawable.setBounds(0,0,tintBitmap.getWidth(),tintBitmap.getHeight());
                //只处理起始和结束位置的图标
                if(i==0){
                    // setCompoundDrawablesRelative uses each drawable's own bounds, which is why
                    // the bounds are set to the bitmap's size first.
                    this.setCompoundDrawablesRelative(bitmapDrawable,compoundDrawables[1],compoundDrawables[2],compoundDrawables[3]);
                    // Writing the tinted start back into the array means the later i == 2 call
                    // passes it on instead of restoring the untinted original.
                    compoundDrawables[0]=bitmapDrawable;
                }else if(i==2){
                    this.setCompoundDrawablesRelative(compoundDrawables[0],compoundDrawables[1],bitmapDrawable,compoundDrawables[3]);
                }
            }
        }
    }


    /**
     * Used when the view is inflated from an XML layout.
     */
    public TintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
