/*
 * Lets a user who is not signed in send feedback: an email address, up to 500 characters of text,
 * and pictures uploaded through an ImageGridAdapter grid, all handed to FeedBackPresenterImpl.
 * initView sets up the title, the photo adapter with its permission callbacks, the character
 * counter and the presenter, so it must run before any click or activity result. Sending requires
 * a non-empty email, all pictures uploaded and text that StringUtils.isNotBlank accepts, checked
 * in that order. On success the presenter calls onSendSuccess, which shows a toast and closes the
 * screen.
 */
package com.torravel.foreign.system.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.ble.PermissionHelper;
import com.torravel.foreign.other.image.PhotoHandler;
import com.torravel.foreign.other.toast.ToastMaker;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.system.model.FeedBackModel;
import com.torravel.foreign.system.presentation.impl.FeedBackPresenterImpl;
import com.torravel.foreign.system.view.widget.ImageGridAdapter;

import drawables.DrawableUtils;

import io.reactivex.Observable;

import java.util.List;

import feedback.FeedBackView;
import ixnoRia.StringUtils;

public class FeedBackNoLoginActivity extends com.torravel.foreign.base.view.activity.BaseActivity implements FeedBackView {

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
    @BindView(R.id.sendEmailAddressEt)
    EditTextWithClear sendEmailAddressEt;
    ImageGridAdapter photoAdapter;
    private int sendType;
    private Activity activity;

    /**
     * The presenter receives this view only in initView, so until then its callbacks have nowhere
     * to go.
     */
    FeedBackPresenterImpl presenter = new FeedBackPresenterImpl();

    @Override
    protected int getLayoutResId() {
        return R.layout.no_login_feedback_activity;
    }

    @Override
    protected void initView() {
        getTitleBar().setCaptionText(getString(R.string.SystemViewController_feedback));
        activity = this;
        // This is 0 when the screen starts through newIntent, which adds no extra, and it is sent
        // unchanged as the feedback type.
        sendType = getIntent().getIntExtra("SEND_TO_TYPE", 0);
        com.torravel.foreign.firebaseutil.AnalyticsUtil.logEvent(this, "feed_back_noLogin");


        // Permission requests from PhotoHandler are answered through PermissionHelper and
        // collapsed into one granted flag.
        photoAdapter = new ImageGridAdapter(this, new PhotoHandler(this, new PhotoHandler.OnPhotoPermissionListener() {
            @Override
            public Observable<Boolean> onGetPermission(String permission) {
                return PermissionHelper.INSTANCE.requestPermission(FeedBackNoLoginActivity.this, permission).flatMap(result -> {
                    return Observable.just(result.isGranted());
                });
            }

            @Override
            public boolean isPermissionGranted(String permission) {
                return PermissionHelper.INSTANCE.isPermissionGranted(FeedBackNoLoginActivity.this, permission);
            }
        }));
        publishImageGv.setAdapter(photoAdapter);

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
                // Applies the same 500-character cap as the signed-in screen: longer text is cut
                // to its first 500, setText re-enters this watcher with 500 chars, and the cursor
                // stays put unless it lies past the new end.
                Editable editableText = editText.getEditableText();
                int len = editableText.length();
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
                        // For example, a cursor at 520 after a paste moves to 500.
                        selEndIndex = editableText.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editableText, selEndIndex);
                }
                // The counter shows the length after any trim.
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
        // Only the title bar and send button follow the theme, and the edit area keeps its layout
        // background.
        sendTv.setBackground(DrawableUtils.getButtonBackground(getThemeColor()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are not passed on, so the adapter sees only completed picks.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        photoAdapter.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.sendTv)
    public void onClickSendTv() {
        // The email is only checked for being empty, and it goes out as the first send argument
        // where the signed-in screen sends an account name.
        String email=sendEmailAddressEt.getText().toString();
        if (TextUtils.isEmpty(email)) {
            ToastMaker.showMessage(this, R.string.feedBack_email_address_prompt);
            return;
        }

        // Sending waits until the adapter reports every picture uploaded.
        if (!photoAdapter.isAllUploaded()) {
            ToastMaker.showMessage(this, R.string.pictures_are_not_upload_success);
            return;
        }
        if (StringUtils.isNotBlank(editText.getText().toString())) {
            if (editText.getText().toString().length() >= 0) {
                // Joins the uploaded URLs with commas and no trailing comma, so "a" and "b" give
                // "a,b"; with no pictures it gives "".
                StringBuilder strs = new StringBuilder();
                List<String> imageKeys = photoAdapter.getSuccessfulUrls();
                if (imageKeys != null && imageKeys.size() > 0) {
                    for (int i = 0; i < imageKeys.size(); i++) {
                        strs.append(imageKeys.get(i));
                        if (i < imageKeys.size() - 1) {
                            strs.append(",");
                        }
                    }
                }
                // Passes the email, the text, the joined URLs, the SEND_TO_TYPE value and an empty
                // last argument.
                presenter.sendFeedBack(email, editText.getText().toString(),strs.toString(), sendType, "");
            }
        } else {
            // Text that StringUtils.isNotBlank rejects ends here with a toast, and nothing is
            // sent.
            ToastMaker.showText(this, getContext().getResources().getString(R.string.feedback_content_should_not_empty));
        }

    }


    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, FeedBackNoLoginActivity.class);
        return intent;
    }

    public static Intent newIntentWithType(Context context, int sendToType) {
        // Builds the start intent carrying the SEND_TO_TYPE extra that initView reads.
        Intent intent = new Intent(context, FeedBackNoLoginActivity.class).putExtra("SEND_TO_TYPE", sendToType);
        return intent;
    }

}
