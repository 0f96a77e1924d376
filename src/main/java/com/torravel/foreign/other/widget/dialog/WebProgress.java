/*
 * Shows a loading dialog the user cannot cancel except through its button, with a logo animated on
 * each show, a text and a cancel button. Tapping cancel dismisses it and then runs the callback
 * given to setCancelCallback, if any.
 */
package com.torravel.foreign.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.custombtntextview.HasBgButton;

import display.DisplayUtils;

/**
 * 网络传输动画
 */
public class WebProgress extends Dialog {

    @BindView(R.id.ProgressLogoIv)
    ImageView mProgressLogoIv;
    @BindView(R.id.LoadingTv)
    TextView mLoadingTv;
    @BindView(R.id.cancelBtn)
    HasBgButton mCancelBtn;
    private Runnable cancelCallback;
    private Runnable dismissCallback;

    public WebProgress(Context context) {
        super(context, R.style.customProgressDialog);
        //数据传送中动画
        setContentView(R.layout.web_progress_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ButterKnife.bind(this);
        setCancelable(false);

        mCancelBtn.setFillStyle(context.getResources().getColor(R.color.btn_red), Color.WHITE, DisplayUtils.dpToPx(8.0F));
    }


    @Override
    public void show() {
        super.show();
        // Loaded and started anew after each super.show, so showing again restarts the animation.
        Animation loadAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);
        mProgressLogoIv.startAnimation(loadAnim);
    }

    //    创建一个方式,直接在外面调用show()显示
    public static WebProgress create(Context context) {
        WebProgress loadingView = new WebProgress(context);
        return loadingView;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.cancelBtn)
    public void onCancelBtnClick() {
        // Dismissing before the callback means the callback sees the dialog already closed.
        dismiss();
        if (cancelCallback != null) {
            cancelCallback.run();
        }
    }


    public WebProgress setCancelCallback(Runnable runnable) {
        this.cancelCallback = runnable;
        return this;
    }

    /**
     * 设置加载提示文字
     */
    public void setLoadingText(String s) {
        mLoadingTv.setText(s);
    }

}
