/*
 * Turns the base dialog into a sheet pinned to the bottom of the screen. The constructor makes the
 * window full width and content height, sets bottom gravity and the bottomDialogAnimation style,
 * and allows cancelling by touching outside. Buttons stack vertically, each full width and 40dp
 * tall, with a 1dp spacer before every button except the first.
 */
package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.enerplex.plus.R;

import display.DisplayUtils;

public abstract class BottomDialog extends BaseDialog {

    public BottomDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // These window settings are made in the constructor, so every subclass gets them without
        // further calls.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomDialogAnimation);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.bottom_dialog;
    }

    @Override
    public Button createButton() {
        if (dialogBtnBar.getChildCount() > 0) {
            dialogBtnBar.addView(createDivider());
        }
        Button button = new Button(getContext());
        button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(40)));
        button.setBackground(null);
        return button;
    }

    private View createDivider() {
        View divider = new View(getContext());
        // No background is set, so the spacer shows as a transparent 1dp gap rather than a line.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(1));
        divider.setLayoutParams(layoutParams);
        return divider;
    }
}
