/*
 * Builds dialogs whose buttons sit side by side in one row. createButton and createDivider work
 * together: each new button after the first is preceded by a 1dp vertical divider in gray e0e0e0,
 * and all buttons share the row by equal weight.
 */
package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.enerplex.plus.R;

import display.DisplayUtils;

public abstract class BaseCustomDialog extends BaseDialog {
    public BaseCustomDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.base_custom_dialog;
    }

    @Override
    public Button createButton() {
        // The divider is appended before the caller adds the returned button, and only when the
        // bar already holds a view. With three buttons the bar reads button, divider, button,
        // divider, button.
        if (dialogBtnBar.getChildCount() > 0) {
            dialogBtnBar.addView(createDivider(getContext()));
        }

        Button button = new Button(getContext());
        button.setBackground(null);
        button.setTextSize(14);

        // Zero width with weight 1 gives every button an equal share of the width left after the
        // 1dp dividers.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        button.setLayoutParams(layoutParams);
        return button;
    }

    public View createDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(context.getResources().getColor(R.color.color_gray_e0e0e0));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DisplayUtils.dpToPx(1), ViewGroup.LayoutParams.MATCH_PARENT);
        divider.setLayoutParams(params);
        return divider;
    }
}
