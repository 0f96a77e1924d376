/*
 * Shows a message dialog with a title, an optional icon, body text, an optional measure row and an
 * optional never-remind toggle, answered by its own cancel and confirm buttons. The nested Builder
 * creates the dialog, whose base constructor inflates the layout and binds the views, then fills
 * those views and hides the base button bar and divider. Each button press hands the current
 * toggle state to an ImageDialogListener and dismisses. The toggle state lives only in the dialog
 * and flips on every tap of its text.
 */
package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.base.BaseApplication;

import drawable.DrawableFactory;
import features.ScaleFeatures;

/**
 * 带icon的提示框dialog
 */

public class ImageMessageDialog extends BaseCustomDialog {

    /**
     * Runs inside the base constructor, before binding, so bound fields are still null here. The
     * frame is sized to 84 percent of the screen width, e.g. 1080 px gives 907 px after the cast
     * truncates 907.2, and the layout is inflated attached so the later bind finds its views.
     */
    @Override
    protected void onCreateContent(FrameLayout dialogContent) {
        DisplayMetrics metrics = BaseApplication.getInstance().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = dialogContent.getLayoutParams();
        params.width = (int) (metrics.widthPixels * 0.84);
        dialogContent.setLayoutParams(params);
        LayoutInflater.from(dialogContent.getContext()).inflate(R.layout.image_message_dialog, dialogContent, true);
        // Index listener for the base bar's buttons: index 0 reports cancel, any other index
        // confirm, each with the toggle state, then dismisses; listener3 is read at click time, so
        // setting it after construction still takes effect.
        listener = new DefaultDialogClickListener() {
            @Override
            public void onFirstButton() {
                if (listener3 != null) {
                    listener3.onCancel(neverRemindChecked);
                }
                dismiss();
            }

            @Override
            public void onSecondButton() {
                if (listener3 != null) {
                    listener3.onConfirm(neverRemindChecked);
                }
                dismiss();
            }
        };
    }

    public interface ImageDialogListener {
        /**
         * 点击确定时回调
         * @param neverRemind
         */
        void onConfirm(boolean neverRemind);

        /**
         * 点击取消时回调
         * @param neverRemind
         */
        void onCancel(boolean neverRemind);
    }

    @BindView(R.id.topTv)
    TextView topTv;

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.bottomTv)
    TextView bottomTv;

    @BindView(R.id.lookMeasureLly)
    ViewGroup lookMeasureLly;

    @BindView(R.id.rightMeasureTv)
    TextView rightMeasureTv;

    @BindView(R.id.neverRemindTv)
    TextView neverRemindTv;

    @BindView(R.id.btn_image_cancel)
    Button btnImageCancel;
    @BindView(R.id.btn_image_confirm)
    Button btnImageConfirm;

    @BindView(R.id.base_custom_dialog_divider)
    View line;
    @BindView(R.id.dialog_btn_bar)
    LinearLayout btnLayout;

    public ImageMessageDialog(Context context) {
        super(context);
    }

    public TextView getRightMeasureTv() {
        return rightMeasureTv;
    }

    /**
     * 设置右侧文字颜色
     *
     * @param textColor
     */
    public void setRightMeasureTextColor(int textColor) {
        // The field is null once bindings are cleared, and the call is then ignored.
        if (rightMeasureTv != null) {
            rightMeasureTv.setTextColor(textColor);
        }
    }

    /**
     * Set by Builder.create and may be null; each use checks it, and the buttons then only
     * dismiss.
     */
    ImageDialogListener listener3;
    /**
     * Starts false, flips on each tap of neverRemindTv and is passed to both callbacks.
     */
    boolean neverRemindChecked;

    /**
     * 设置图标
     *
     * @param res
     */
    public void setImage(int res) {
        imageView.setImageResource(res);
    }

    @OnClick({R.id.neverRemindTv, R.id.btn_image_cancel, R.id.btn_image_confirm})
    public void onNeverRemindClick(View view) {
        if(view.getId() == R.id.neverRemindTv) {
            neverRemindChecked = !neverRemindChecked;
            int res = neverRemindChecked ? R.drawable.icon_checked : R.drawable.icon_nochecked;
            // The cast requires both icons to be bitmap drawables.
            BitmapDrawable drawable = (BitmapDrawable) getContext().getResources().getDrawable(res);
            // setCompoundDrawablesRelative draws with the bounds already on the drawable, so they
            // are set to its intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            neverRemindTv.setCompoundDrawablesRelative(drawable, null, null, null);
        }else if(view.getId() == R.id.btn_image_cancel) {
            // Unlike the base click listener, the callback runs before dismiss.
            if (listener3 != null) {
                listener3.onCancel(neverRemindChecked);
            }
            dismiss();
        }else if(view.getId() == R.id.btn_image_confirm) {
            if (listener3 != null) {
                listener3.onConfirm(neverRemindChecked);
            }
            dismiss();
        }
    }

    /**
     * Its listener field hides the base Builder's, so setListener(ImageDialogListener) leaves the
     * base listener null, and prepare then installs a default listener and, without texts, a
     * single cancel text. create does not call apply, so the base builder's colors, auto-dismiss
     * and touch-outside settings do not reach the dialog.
     */
    public static class Builder extends BaseDialog.Builder<ImageMessageDialog> {
        private String topText;
        private String bottomText;
        private int imageRes;

        private int gravity = Gravity.CENTER;

        /**
         * 控制是否显示不再提示checkbox
         */
        boolean neverRemindVisible;
        ImageDialogListener listener;//checkbox选择回调

        /**
         * A color value, not a resource id; 0 means no measure row, so a fully transparent color
         * cannot be chosen.
         */
        int rightMeasureColor = 0;

        public Builder() {
        }


        @Override
        public ImageMessageDialog create() {
            // Fills default texts first; this needs the context set.
            prepare();
            //创建dialog
            ImageMessageDialog dialog = new ImageMessageDialog(context);
            //中间提示文案
            dialog.bottomTv.setText(bottomText);
            //设置文案居左或居右
            dialog.bottomTv.setGravity(gravity);
            //顶部文案
            dialog.topTv.setText(topText);
            //设置图片
            dialog.imageView.setImageResource(imageRes);
            dialog.listener3 = listener;

            // Fills the base bar, which is hidden further down; the same texts label the two own
            // buttons below.
            dialog.setButtonTexts(buttonTexts);
            //是否显示不在提醒选项
            if (!neverRemindVisible) {
                dialog.neverRemindTv.setVisibility(View.GONE);
            }
            //如果未传入图标，则不显示图标
            if (imageRes == 0) {
                dialog.imageView.setVisibility(View.GONE);
            }

            //如果需要显示查看体征的坐标
            if (rightMeasureColor != 0) {
                //显示右侧坐，并设置颜色
                dialog.lookMeasureLly.setVisibility(View.VISIBLE);
                dialog.rightMeasureTv.setTextColor(rightMeasureColor);
                dialog.imageView.setVisibility(View.GONE);
                dialog.bottomTv.setVisibility(View.GONE);
            } else {
                dialog.lookMeasureLly.setVisibility(View.GONE);
            }

            // The icon is hidden if any of three checks hits: no image resource, a measure row, or
            // this feature check failing.
            if(!ScaleFeatures.isFeature24()) {
                dialog.imageView.setVisibility(View.GONE);
            }

            // With two or more texts only the first two are used: cancel gets a stroke outline and
            // confirm a theme-color fill. With one, only cancel is set and filled with the theme
            // color while confirm keeps its layout look; with none, neither changes. Example: no
            // texts and no base listener leave one cancel text, so the one-text branch runs.
            if(buttonTexts != null && buttonTexts.length > 1) {
                dialog.btnImageCancel.setText(buttonTexts[0]);
                dialog.btnImageConfirm.setText(buttonTexts[1]);
                dialog.btnImageCancel.setBackground(DrawableFactory.createStrokeDrawable(Color.parseColor("#999999"), 1));
                dialog.btnImageConfirm.setBackground(DrawableFactory.createSolidDrawable(BaseApplication.getInstance().getThemeColor()));
            }else{
                if(buttonTexts != null && buttonTexts.length > 0) {
                    dialog.btnImageCancel.setText(buttonTexts[0]);
                    dialog.btnImageCancel.setBackground(DrawableFactory.createSolidDrawable(BaseApplication.getInstance().getThemeColor()));
                }
            }
            // The dialog's own buttons take the place of the base bar, so the bar and its divider
            // are hidden.
            if(dialog.line != null) {
                dialog.line.setVisibility(View.GONE);
            }
            if(dialog.btnLayout != null) {
                dialog.btnLayout.setVisibility(View.GONE);
            }
            return dialog;
        }

        /**
         * 设置文案位置
         * Gravity.LEFT
         * Gravity.RIGHT
         * Gravity.NO_GRAVITY
         *
         * @param gravity
         * @return
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 中间提示文案
         *
         * @param text
         * @return
         */
        public Builder setBottomText(String text) {
            this.bottomText = text;
            return this;
        }

        /**
         * 设置图标
         *
         * @param res
         * @return
         */
        public Builder setImageRes(int res) {
            this.imageRes = res;
            return this;
        }

        /**
         * 设置回调
         *
         * @param listener
         * @return
         */
        public Builder setListener(ImageMessageDialog.ImageDialogListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 控制是否显示不在提醒选项
         *
         * @param visible
         * @return
         */
        public Builder setNeverRemindVisible(boolean visible) {
            this.neverRemindVisible = visible;
            return this;
        }


        /**
         * 控制右侧查看体征坐标
         *
         * @param rightMeasureColor
         * @return
         */
        public Builder setRightMeasureColor(int rightMeasureColor) {
            this.rightMeasureColor = rightMeasureColor;
            return this;
        }

        /**
         * 标题文字
         *
         * @param topText
         * @return
         */
        public Builder setTopText(String topText) {
            this.topText = topText;
            return this;
        }
    }
}
