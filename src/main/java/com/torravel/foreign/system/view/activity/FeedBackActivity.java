/*
 * Lets a user write up to 500 characters of feedback, attach pictures through an ImageGridAdapter
 * grid, and send both to FeedBackPresenterImpl under the current user's account name. initView
 * wires up the title bar, the photo adapter and its permission callbacks, the character counter
 * and the presenter, so it must run before any click or activity result reaches this screen. A
 * send goes ahead only when the adapter reports every picture uploaded and StringUtils.isNotBlank
 * accepts the text. The presenter then calls back onSendSuccess, which shows a toast and closes
 * the screen.
 */
package com.torravel.foreign.system.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.measure.ble.PermissionHelper;
import com.torravel.foreign.other.image.PhotoHandler;
import com.torravel.foreign.other.toast.ToastMaker;
import com.torravel.foreign.system.model.FeedBackModel;
import com.torravel.foreign.system.presentation.impl.FeedBackPresenterImpl;
import com.torravel.foreign.system.view.widget.ImageGridAdapter;

import display.DisplayUtils;
import drawables.DrawableUtils;

import io.reactivex.Observable;

import java.util.List;

import feedback.FeedBackView;
import ixnoRia.StringUtils;

public class FeedBackActivity extends BaseActivity implements FeedBackView {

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
    ImageGridAdapter photoAdapter;
    /**
     * The presenter is created with the activity but only gets this view in initView, after which
     * its callbacks can reach onSendSuccess.
     */
    FeedBackPresenterImpl presenter = new FeedBackPresenterImpl();
    private int sendToType;
    private Activity activity;
    private int sendType;

    @Override
    protected int getLayoutResId() {
        return R.layout.system_feedback_activity;
    }


    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        activity = this;
        // Defaults to 0 when the intent came from newIntent, which adds no SEND_TO_TYPE extra;
        // this is the value the send passes on.
        sendToType = getIntent().getIntExtra("SEND_TO_TYPE", 0);
        // The right-hand title image opens the list of earlier feedback.
        getTitleBar().setCaptionText(getString(R.string.SystemViewController_feedback)).setRightImage(R.drawable.feedback_list).setRightClickAction(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(FeedBackActivity.this, FeedBackListActivity.class));
            }
        });
        sendType = getIntent().getIntExtra("SEND_TO_TYPE", 0);
        com.torravel.foreign.firebaseutil.AnalyticsUtil.logEvent(this, "feed_back");

        // PhotoHandler asks for runtime permissions through these callbacks, and each request
        // result is reduced to a single granted flag.
        photoAdapter = new ImageGridAdapter(this, new PhotoHandler(this, new PhotoHandler.OnPhotoPermissionListener() {
            @Override
            public Observable<Boolean> onGetPermission(String permission) {
                return PermissionHelper.INSTANCE.requestPermission(FeedBackActivity.this, permission).flatMap(result -> {
                    return Observable.just(result.isGranted());
                });
            }

            @Override
            public boolean isPermissionGranted(String permission) {
                return PermissionHelper.INSTANCE.isPermissionGranted(FeedBackActivity.this, permission);
            }
        }));

        publishImageGv.setAdapter(photoAdapter);

        // The counter starts at zero and is rewritten by the watcher below on every edit.
        textNumTv.setText("0/500");

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the live text rather than the callback argument, so the value still
                // matches after setText below replaces the content.
                Editable editableText = editText.getEditableText();
                int len = editableText.length();
                // Text over 500 chars, for example a paste that makes it 530, is cut back to its
                // first 500. setText fires this watcher again, which then sees 500 and only
                // updates the counter.
                if (len > 500) {
                    int selEndIndex = Selection.getSelectionEnd(editableText);
                    String str = editableText.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 500);
                    editText.setText(newStr);
                    editableText = editText.getText();

                    //新字符串的长度
                    int newLen = editableText.length();
                    len = newLen;
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editableText.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editableText, selEndIndex);
                }
                // Shows the length after any trim, e.g. "500/500".
                textNumTv.setText(len + "/500");
            }
        });

        presenter.setView(this);
    }

    @Override
    public void onSendSuccess() {
        ToastMaker.showMessage(this, R.string.FeedBackViewController_sendSuccess);
        finish();
    }

    @Override
    public void showFeedBackList(List<FeedBackModel> models) {
    }

    @Override
    protected void initThemeColor() {
        getTitleBar().setThemeColor(getThemeColor());
        // The send button and title bar follow the theme color, while the edit area gets a fixed
        // white background with 5dp rounded corners.
        sendTv.setBackground(DrawableUtils.getButtonBackground(getThemeColor()));
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(0xffffffff);
        bgDrawable.setCornerRadius(DisplayUtils.dpToPx(5f));
        editRly.setBackground(bgDrawable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or camera has nothing to hand on, so the adapter only sees completed
        // results.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        photoAdapter.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.sendTv)
    public void onClickSendTv() {
        // Sending waits until the adapter reports every picture uploaded, so the image list below
        // only holds finished uploads.
        if (!photoAdapter.isAllUploaded()) {
            ToastMaker.showMessage(this, R.string.pictures_are_not_upload_success);
            return;
        }
        if (StringUtils.isNotBlank(editText.getText().toString())){
            if (editText.getText().toString().length() >= 0) {
                // Joins the uploaded image URLs with commas and no trailing comma, so
                // ["a","b","c"] becomes "a,b,c"; with no pictures an empty string is sent.
                StringBuilder strs = new StringBuilder();
                List<String> imageKeys = photoAdapter.getSuccessfulUrls();
                if (imageKeys != null && imageKeys.size() > 0){
                    for (int i=0; i < imageKeys.size(); i++) {
                        strs.append(imageKeys.get(i));
                        if (i < imageKeys.size() -1) {
                            strs.append(",");
                        }
                    }
                }
                // Passes the account name, the text, the joined image URLs, the SEND_TO_TYPE value
                // and an empty last argument.
                presenter.sendFeedBack(curUser.getUser().accountName, editText.getText().toString(), strs.toString(), sendToType, "");
            }
        }else {
            // Text that StringUtils.isNotBlank rejects ends here with a toast, and nothing is
            // sent.
            ToastMaker.showText(this,getContext().getResources().getString(R.string.feedback_content_should_not_empty));
        }

    }

    /**
     * Builds the start intent carrying the SEND_TO_TYPE extra that initView reads.
     */
    public static Intent newIntentWithType(Context context, int sendToType) {
        Intent intent = new Intent(context, FeedBackActivity.class).putExtra("SEND_TO_TYPE", sendToType);
        return intent;
    }
}
