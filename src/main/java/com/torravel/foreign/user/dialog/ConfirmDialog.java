/*
 * Builds a centered confirmation dialog that shows either a cancel/confirm button pair or one
 * full-width force-confirm button. Callers chain setters to choose the text and the buttons,
 * attach a `T` payload with `setData`, then show the dialog. Each button click passes that payload
 * to the `Callback`, and the dialog stays open unless the callback closes it. `setCancelable` is
 * overridden so that one flag controls both outside-touch cancelling and whether the back key is
 * swallowed.
 */
package com.torravel.foreign.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.base.BaseApplication;

import androidx.annotation.NonNull;

import shape.ShapeUtils;

/**
 * 此类增加了一个强制添加按钮
 */
public class ConfirmDialog<T> extends Dialog implements View.OnClickListener{

    private Context context;
    private TextView titleText;
    private TextView descriptionText;
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * Receives every button click. It may be null, in which case clicks do nothing.
     */
    private Callback<T> callback;
    private TextView forceConfirmButton;
    private LinearLayout buttonLayout;
    /**
     * Opaque payload handed unchanged to `onConfirm` or `onCancel`. It stays null until `setData`
     * is called.
     */
    private T data;

    /**
     * Sets the content view before anything else, because `initViews` looks up child views that
     * only exist once the layout has been inflated.
     */
    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.dialog_custom);
        this.context=context;
        setContentView(R.layout.dialog_confrim);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
        }
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is a fraction of the screen width, truncated to an int. For example, 1080 px ×
        // 0.85 gives 918 px.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        window.setAttributes(lp);
        // Runs the overridden `setCancelable`, so by default outside touches cancel the dialog and
        // the back key is not intercepted.
        setCancelable(true);
        initViews();
    }

    private void initViews(){
        titleText= (TextView) findViewById(R.id.tv_title);
        cancelButton= (TextView) findViewById(R.id.tv_cancel);
        confirmButton= (TextView) findViewById(R.id.tv_confirm);
        descriptionText=(TextView)findViewById(R.id.tv_des);
        //增加强制按钮
        forceConfirmButton=(TextView)findViewById(R.id.tv_force_confirm);
        //布局
        buttonLayout=(LinearLayout)findViewById(R.id.layout_btn);
        // All three buttons share this dialog as their listener, and `onClick` tells them apart by
        // view id.
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        forceConfirmButton.setOnClickListener(this);
        // 自定义基础控件的主题色
        confirmButton.setTextColor(BaseApplication.getInstance().getThemeColor());
        forceConfirmButton.setBackground(
                ShapeUtils.createBackground(BaseApplication.getInstance().getThemeColor()));
    }

    /**
     * Overrides the theme color that `initViews` set on the confirm text.
     */
    public ConfirmDialog<T> setButtonColors(int cancelButtonColor,int confirmBtnColor){
        cancelButton.setTextColor(cancelButtonColor);
        confirmButton.setTextColor(confirmBtnColor);
        return this;
    }

    /**
     * 强制添加方法
     */
    public ConfirmDialog<T> showForceConfirm(String confirmBtnText){
        // Hides the whole two-button row and shows the single force-confirm button instead. A null
        // text keeps the label from the layout.
        buttonLayout.setVisibility(View.GONE);
        forceConfirmButton.setVisibility(View.VISIBLE);
        if(confirmBtnText!=null){
            forceConfirmButton.setText(confirmBtnText);
        }
        return this;

    }


    public ConfirmDialog<T> showButtons(String cancelText,String confirmText){
        // Reverses `showForceConfirm`. Each null argument leaves that button's current label as it
        // is.
        buttonLayout.setVisibility(View.VISIBLE);
        forceConfirmButton.setVisibility(View.GONE);
        if(confirmText!=null){
            confirmButton.setText(confirmText);
        }
        if(cancelText!=null){
            cancelButton.setText(cancelText);
        }
        return this;
    }

    public ConfirmDialog<T>setTitle(String title){
        // Passes a null description, so calling `setTitle` after `setTitleAndDescription` hides a
        // description that was set earlier.
        return setTitleAndDescription(title,null);
    }

    /**
     * 设置两个可空的文本
     */
    public ConfirmDialog<T> setTitleAndDescription(String title,String description){
        // `isEmpty` treats both null and "" as empty, so either value hides the view rather than
        // leaving a blank row.
        if( TextUtils.isEmpty(title)){
            titleText.setVisibility(View.GONE);
        }else {
            titleText.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(description)){
            descriptionText.setVisibility(View.GONE);
        }else {
            descriptionText.setVisibility(View.VISIBLE);
        }

        titleText.setText(title);
        descriptionText.setText(description);
        return this;
    }

    public ConfirmDialog<T> setCallback(Callback<T> callback){
        this.callback=callback;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Both confirm buttons call `onConfirm`, so the callback cannot tell whether the pair or
        // the single button was used.
        if(R.id.tv_cancel==view.getId()){
            if(callback!=null){
                callback.onCancel(data);
            }
        }else if(R.id.tv_confirm==view.getId()){
            if(callback!=null){
                callback.onConfirm(data);
            }
        }else if(R.id.tv_force_confirm==view.getId()){
            if(callback!=null){
                callback.onConfirm(data);
            }
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        // Does not call the superclass, so back-key handling comes only from the key listener
        // installed below.
        setCanceledOnTouchOutside(flag);
        setOnKeyListene(flag, this);
    }

    // 不可取消时拦截返回键
    private void setOnKeyListene(boolean flag, DialogInterface dialog){
        // The listener returns true, which consumes the event, only when the dialog is not
        // cancelable, the key is BACK, and it is the first press rather than a repeat. When `flag`
        // is true it always returns false and the key passes through.
        setOnKeyListener(((dialog1, keyCode, event) -> {
            boolean flag1=false;
            if (flag) {
                flag1=false;
            } else {
                flag1=keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
            return flag1;
        }));
    }

    /**
     * Payload for the next click. Set it before the user can press a button.
     */
    public void setData(T data) {
        this.data = data;
    }

    /**
     * Both methods receive the payload set through `setData`.
     */
    public interface Callback<T>{
        void onConfirm(T data);
        void onCancel(T data);
    }

    // Names the main screen's version dialog uses
    public ConfirmDialog<T> setContent(String title) {
        // `setContent`, `setSingleButton`, `setButtons` and `setListener` forward to the methods
        // above under other names, so both sets of names behave the same.
        return setTitle(title);
    }

    public ConfirmDialog<T> setSingleButton(String confirmText) {
        return showForceConfirm(confirmText);
    }

    public ConfirmDialog<T> setButtons(String cancelText, String confirmText) {
        return showButtons(cancelText, confirmText);
    }

    public ConfirmDialog<T> setListener(Listener<T> listener) {
        return setCallback(listener);
    }

    /**
     * Adds no methods, so any `Listener` is also a `Callback` and can be passed to `setCallback`.
     */
    public interface Listener<T> extends Callback<T> {
    }
}
