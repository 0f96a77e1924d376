/*
 * Shows a centered message dialog with a single themed confirm button. Callers set the title,
 * description and button text through chained setters, then open it with `show` or `showDialog`. A
 * confirm click dismisses the dialog first, unless `showDialog(false)` turned that off, and then
 * calls the optional `Callback`.
 */
package com.torravel.foreign.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.BaseApplication;

import androidx.annotation.NonNull;
import shape.ShapeUtils;

/**
 * 确定提示框
 * 点击确定后自动关闭
 */
public class ConfirmTipDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private TextView titleText;
    private TextView descriptionText;
    private TextView confirmButton;
    private ConfirmTipDialog.Callback callback;
    /**
     * Read on every confirm click. Only `showDialog` changes it, so a plain `show` keeps whatever
     * value the field last held.
     */
    private boolean dismissOnConfirm=true; //点击确定，默认dismiss

    /**
     * Uses the two-argument constructor with outside-touch cancelling turned off.
     */
    public ConfirmTipDialog(Context context) {
        this(context,false);
    }

    public ConfirmTipDialog(@NonNull Context context, boolean outSelf) {
        super(context, R.style.dialog_custom);
        this.context=context;
        setContentView(R.layout.dialog_confrim_tip);
        Window dialogWindow = getWindow();
        if(dialogWindow!=null){
            dialogWindow.setGravity(Gravity.CENTER);
        }
        // `outSelf` only controls cancelling by touching outside the dialog. Back-key cancelling
        // is left at the `Dialog` default.
        setCanceledOnTouchOutside(outSelf);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1080 px wide screen gives int(1080 × 0.8) = 864 px.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(lp);
        initViews();
    }

    private void initViews(){
        titleText= (TextView) findViewById(R.id.tv_title);
        confirmButton= (TextView) findViewById(R.id.tv_confirm);
        descriptionText=(TextView)findViewById(R.id.tv_des);
        // The theme color becomes the button background here, and its text color can be changed
        // separately with `setConfirmTextColor`.
        confirmButton.setOnClickListener(this);
        // 自定义基础控件的主题色
        confirmButton.setBackground(
                ShapeUtils.createBackground(BaseApplication.getInstance().getThemeColor()));
    }

    public ConfirmTipDialog setConfirmTextColor(int color){
        confirmButton.setTextColor(color);
        return this;
    }

    public ConfirmTipDialog setConfirmText(String confirmText){
        // A null text keeps the label from the layout.
        if(confirmText!=null){
            confirmButton.setText(confirmText);
        }
        return this;
    }


    /**
     * 设置两个可空的文本
     */
    public ConfirmTipDialog setTitleAndDescription(String title, String description){
        // A null or empty string hides that view, so a message with only a description shows no
        // blank title row.
        if(android.text.TextUtils.isEmpty(title)){
            titleText.setVisibility(View.GONE);
        }else {
            titleText.setVisibility(View.VISIBLE);
        }

        if(android.text.TextUtils.isEmpty(description)){
            descriptionText.setVisibility(View.GONE);
        }else {
            descriptionText.setVisibility(View.VISIBLE);
        }

        titleText.setText(title);
        descriptionText.setText(description);
        return this;
    }

    /**
     *显示dialog默认点击“确定”后关闭 true,false表示不关闭
     */
    public void showDialog(boolean confirmDismiss){
        // The flag is stored after the dialog appears, which still works because it is only read
        // later, when a click arrives.
        super.show();
        this.dismissOnConfirm=confirmDismiss;
    }

    public ConfirmTipDialog setCallback(Callback callback){
        this.callback=callback;
        return this;
    }

    @Override
    public void onClick(View view) {

         if(R.id.tv_confirm==view.getId()){
             // Dismisses before calling the callback, so the callback runs after the dialog has
             // started closing.
             if(dismissOnConfirm){
                 dismiss();
             }
             if(callback!=null){
                 callback.onConfirm();
             }
        }
    }


    /**
     * Takes no arguments, unlike the generic callback in `ConfirmDialog`.
     */
    public interface Callback{
        void onConfirm();
    }
}
