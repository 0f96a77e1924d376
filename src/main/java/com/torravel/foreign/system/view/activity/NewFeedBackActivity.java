/*
 * A feedback form that limits its text to 500 characters with a live counter. It also has a photo
 * grid whose permission checks go through PermissionHelper, a toggle for uploading BLE data, and
 * an email field behind a feature flag. The toggle state lives only in uploadBleCheckIv's selected
 * flag, which both send validation and the submitted payload read. On send, the form checks its
 * inputs, joins the uploaded photo URLs, and hands everything, plus the check code from the
 * intent, to FeedBackPresenterImpl. The presenter is attached at the end of initView and reports
 * back through onSendSuccess, which closes the screen.
 */
package com.torravel.foreign.system.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.firebaseutil.AnalyticsUtil;
import com.torravel.foreign.measure.ble.PermissionHelper;
import com.torravel.foreign.measure.ble.PermissionRequest;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.image.PhotoHandler;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.system.model.FeedBackModel;
import com.torravel.foreign.system.presentation.impl.FeedBackPresenterImpl;
import com.torravel.foreign.system.view.widget.ImageGridAdapter;
import com.dravanex.qnble.utils.LoadingHelper;

import io.reactivex.Observable;

import java.util.List;

import feedback.FeedBackView;
import feature.FeatureFlags;
import ixnoRia.StringUtils;
import drawables.DrawableUtils;
import display.DisplayUtils;

public class NewFeedBackActivity extends BaseActivity implements FeedBackView {
    /**
     * Written by createIntent and read in initView, which falls back to 0 when the extra is
     * missing.
     */
    public static final String EXTRA_CHECK_CODE = "check_code";
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.textNumTv)
    TextView textNumTv;
    @BindView(R.id.sendTv)
    Button sendTv;
    @BindView(R.id.editRly)
    RelativeLayout editRly;
    @BindView(R.id.publishImageGv)
    GridView publishImageGv;
    @BindView(R.id.uploadBleRl)
    RelativeLayout uploadBleRl;
    @BindView(R.id.uploadBleCheckIv)
    ImageView uploadBleCheckIv;
    @BindView(R.id.sendEmailAddressEt)
    EditText emailEdit;

    /**
     * Takes the current state and shows the opposite. A selected toggle becomes unselected with
     * the plain icon. An unselected one becomes selected with the checked icon, every non-white
     * pixel recolored to the theme color.
     */
    private void updateBleCheckState(boolean isChecked) {
        if (isChecked) {
            uploadBleCheckIv.setSelected(false);
            uploadBleCheckIv.setImageResource(R.drawable.icon_nochecked);
        } else {
            uploadBleCheckIv.setSelected(true);
            Bitmap m = BitmapFactory.decodeResource(getResources(), R.drawable.icon_checked);
            Bitmap checkBmp = ImageUtils.replaceColorPixExceptWhite(m, getThemeColor());
            uploadBleCheckIv.setImageBitmap(checkBmp);
        }
    }

    /**
     * Created in initView; onActivityResult and send validation both rely on it being set.
     */
    ImageGridAdapter photoAdapter;
    private Activity hostActivity;
    private int checkCode;
    /**
     * Created with the activity, but it only gets this view through attachView at the end of
     * initView.
     */
    FeedBackPresenterImpl feedBackPresenter = new FeedBackPresenterImpl();

    public static Intent createIntent(Context context, int checkCode) {
        return new Intent(context, NewFeedBackActivity.class).putExtra(EXTRA_CHECK_CODE, checkCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ble_new_feedback;
    }

    @Override
    protected void initView() {
        getTitleBar().setTitle(getString(R.string.SystemViewController_feedback));
        // With email enabled, the email field is shown. Without it, the field is hidden and the
        // title bar gets an icon that opens FeedBackListActivity instead.
        if(FeatureFlags.isEmailEnabled()) {
            emailEdit.setVisibility(View.VISIBLE);
        } else {
            emailEdit.setVisibility(View.GONE);
            getTitleBar().setRightImage(R.drawable.feedback_list).setRightClickAction(new Runnable() {
                @Override
                public void run() {
                    Intent in = new Intent(NewFeedBackActivity.this, FeedBackListActivity.class);
                    startActivity(in);
                }
            });
        }
        if (FeatureFlags.isBleUploadDisabled()) {
            uploadBleRl.setVisibility(View.GONE);
        }
        hostActivity = this;
        checkCode = getIntent().getIntExtra(EXTRA_CHECK_CODE, 0);

        AnalyticsUtil.logEvent(this, "feed_back");
        // BLE upload starts checked; these lines repeat the checked branch of updateBleCheckState.
        uploadBleCheckIv.setSelected(true);

        Bitmap m = BitmapFactory.decodeResource(getResources(), R.drawable.icon_checked);
        Bitmap checkBmp = ImageUtils.replaceColorPixExceptWhite(m, getThemeColor());
        uploadBleCheckIv.setImageBitmap(checkBmp);

        // PhotoHandler asks for permissions through these callbacks. onGetPermission turns the
        // PermissionRequest result into a single Boolean of whether it was granted.
        photoAdapter = new ImageGridAdapter(this, new PhotoHandler(this, new PhotoHandler.OnPhotoPermissionListener() {
            @Override
            public Observable<Boolean> onGetPermission(String permission) {
                return PermissionHelper.INSTANCE.requestPermission(NewFeedBackActivity.this, permission).flatMap(permissionResult -> toGrantedObservable(permissionResult));
            }

            private static Observable<Boolean> toGrantedObservable(PermissionRequest permissionResult) throws Exception {
                return Observable.just(permissionResult.isGranted());
            }

            @Override
            public boolean isPermissionGranted(String permission) {
                return PermissionHelper.INSTANCE.isPermissionGranted(NewFeedBackActivity.this, permission);
            }
        }));
        publishImageGv.setAdapter(photoAdapter);

        textNumTv.setText("0/500");
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                Editable editable = editText.getEditableText();
                int len = editable.length();

                // Over the limit, the text is cut to its first 500 characters. setText runs this
                // watcher again, which then sees 500 and passes. The caret end is clamped, e.g.
                // pasting to 520 characters with the caret at 520 leaves 500 characters with the
                // caret at 500.
                if (len > 500) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 500);
                    editText.setText(newStr);
                    editable = editText.getText();

                    //新字符串的长度
                    len = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > len) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
                // Updated on every change, including the re-entry caused by truncation.
                textNumTv.setText(len + "/500");
            }
        });
        feedBackPresenter.attachView(this);
    }

    @Override
    protected void initThemeColor() {
        getTitleBar().setThemeColor(getThemeColor());
        sendTv.setBackground(DrawableUtils.getButtonBackground(getThemeColor()));

        GradientDrawable background0 = new GradientDrawable();
        background0.setColor(Color.WHITE);
        background0.setCornerRadius(DisplayUtils.dpToPx(5F));
        editRly.setBackground(background0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is Activity.RESULT_CANCELED, so cancelled picks never reach the adapter.
        if (resultCode == 0)
            return;
        photoAdapter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Required by FeedBackView; this screen shows no list, so it does nothing.
     */
    @Override
    public void showFeedBackList(List<FeedBackModel> feedBackModels) {

    }

    @Override
    public void onSendSuccess() {
        // Closes the loading indicator first, then confirms with a toast and leaves the screen.
        LoadingHelper.dismissLoading();
        ToastUtils.showToast(this, R.string.FeedBackViewController_sendSuccess);
        finish();
    }

    @OnClick(R.id.sendTv)
    public void onClickSendTv() {
        // With email enabled, the email must be non-empty and then the text non-blank. Only the
        // first failing check shows its toast.
        if(FeatureFlags.isEmailEnabled()) {
            if (TextUtils.isEmpty(emailEdit.getText().toString())) {
                ToastUtils.showToast(NewFeedBackActivity.this, R.string.feedBack_email_address_prompt);
                return;
            } else if (StringUtils.isBlank(editText.getText().toString())) {
                ToastUtils.showToast(NewFeedBackActivity.this, R.string.feedback_content_should_not_empty);
                return;
            }
        }

        // Sending waits until every picked photo has finished uploading.
        if (!photoAdapter.isAllUploaded()) {
            ToastUtils.showToast(this, R.string.pictures_are_not_upload_success);
            return;
        }
        // Blank text is rejected only when BLE upload is unchecked, so a checked toggle alone is
        // enough to send when email is disabled.
        if (!StringUtils.isNotBlank(editText.getText().toString()) && !uploadBleCheckIv.isSelected()) {
            ToastUtils.showToast(this, getContext().getResources().getString(R.string.feedback_content_should_not_empty));
        } else if (editText.getText().toString().length() >= 0) {
            // Joins the successful URLs with commas and no trailing comma, e.g. ["a","b","c"]
            // gives "a,b,c". With no photos it is the empty string.
            StringBuilder strBuilder = new StringBuilder();
            List<String> photoNames = photoAdapter.getSuccessfulUrls();
            if (photoNames != null && photoNames.size() > 0) {
                for (int i = 0; i < photoNames.size(); i++) {
                    strBuilder.append(photoNames.get(i));
                    if (i < photoNames.size() - 1) {
                        strBuilder.append(",");
                    }
                }
            }

            // The email text is passed even when its field is hidden.
            feedBackPresenter.submitFeedback(editText.getText().toString(), strBuilder.toString(), checkCode, uploadBleCheckIv.isSelected(),emailEdit.getText().toString());
        }
    }

    @OnClick(R.id.uploadBleCheckIv)
    public void onUploadBle() {
        // Passes the current state; updateBleCheckState shows the inverse.
        updateBleCheckState(uploadBleCheckIv.isSelected());
    }
}
