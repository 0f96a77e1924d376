/*
 * Button that restyles itself in code with a rounded GradientDrawable background, either a 1dp
 * outline or a solid fill. Both styles also center the text and set its color.
 */
package com.torravel.foreign.other.widget.custombtntextview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import display.DisplayUtils;

public class HasBgButton extends AppCompatButton
{
	public void setStrokeStyle (int strokeColor, int colorText, int radio)
	{
		GradientDrawable drawable = new GradientDrawable();
		drawable.setStroke (DisplayUtils.dpToPx (1f), strokeColor);
		// A radio of 0 picks a 10dp default. Any other value is used directly as pixels, with no
		// dp conversion.
		if (radio == 0) {
			drawable.setCornerRadius (DisplayUtils.dpToPx (10f));
		} else {
			drawable.setCornerRadius (radio);
		}
		this.setBackground (drawable);
		this.setGravity (Gravity.CENTER);
		this.setTextColor (colorText);
	}

	public void setFillStyle (int colorBg, int colorText, int radio)
	{
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor (colorBg);
		// The default radius here is 5dp, half the outline style's default.
		if (radio == 0) {
			drawable.setCornerRadius (DisplayUtils.dpToPx (5f));
		} else {
			drawable.setCornerRadius (radio);
		}
		this.setBackground (drawable);
		this.setGravity (Gravity.CENTER);
		this.setTextColor (colorText);
	}


	public HasBgButton (Context context)
	{
		super (context);
	}

	public HasBgButton (Context context, AttributeSet attrs)
	{
		super (context, attrs);
	}

	public HasBgButton (Context context, AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
	}
}
