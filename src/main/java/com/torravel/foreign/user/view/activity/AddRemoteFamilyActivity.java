/*
 * A screen where the user types a code and submits it through
 * AddRemoteFamilyPresenter.addRemoteFamily. initView sets the input hint to a string with the app
 * name formatted into it, attaches the presenter, sets the title and info text, and logs an
 * analytics event. The generated view binding fills the view fields and routes confirm-button
 * clicks to onClickConfirmBtn. Empty input stops at a toast and never reaches the presenter.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.firebaseutil.AnalyticsUtil;
import com.torravel.foreign.other.toast.ToastMaker;
import com.torravel.foreign.other.widget.dialog.WebProgress;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.user.presentationImpl.AddRemoteFamilyPresenter;

import renvaTra.ActionKeys;

public class AddRemoteFamilyActivity extends BaseActivity implements ActionKeys{


    @BindView(R.id.add_user_remoteEt)
    EditTextWithClear addUserRemoteEt;
    @BindView(R.id.add_user_remote_infoTv)
    TextView remoteInfoTv;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;
    com.torravel.foreign.user.model.UserManager userModel = com.torravel.foreign.user.model.UserManager.INSTANCE;
    AddRemoteFamilyPresenter presenter = new AddRemoteFamilyPresenter();
    WebProgress progressDialog2;

    @Override
    protected int getLayoutResId() {
        return R.layout.user_remote_family_activity;
    }

    @Override
    protected void initView() {
        String info = getResources().getString(R.string.AddNewUserViewController_text1);
        // If formatting throws, the exception is only printed and the unformatted resource string
        // is used as the hint.
        try{
            // put the app name into the hint text
            info = util.StringUtils.format(info,getResources().getString(R.string.app_name));
        }catch(Exception e){
            e.printStackTrace();
        }
        addUserRemoteEt.setHint(info);
        // The presenter is attached here, before any confirm click can call addRemoteFamily on it.
        presenter.attachView(this);
        getTitleBar().setTitleText(getContext().getResources().getString(R.string.MyViewController_addRemoteFamily));

        remoteInfoTv.setText(util.StringUtils.getResourceText(this,R.string.AddNewUserViewController_text3));

        AnalyticsUtil.logEvent(this, "send_friend_request");
    }

    @Override
    protected void initThemeColor() {
        getTitleBar().setThemeColor(getThemeColor());
        // The button background is built from the same theme color as the title bar, so the two
        // stay matched.
        confirmBtn.setBackground(shape.ShapeUtils.createBackground(getThemeColor()));
    }

    @OnClick(R.id.confirmBtn)
    public void onClickConfirmBtn() {
        String code = addUserRemoteEt.getText().toString();
        // The toast reuses the raw hint resource, without the app name formatted in, and returns
        // before the presenter call.
        if (util.StringUtils.isEmpty(code)) {
            ToastMaker.show(getContext(), R.string.AddNewUserViewController_text1);
            return;
        }
        // The text is passed exactly as typed, with no trimming.
        presenter.addRemoteFamily(code);
    }

    public static Intent newIntent(Context context){
        return new Intent(context,AddRemoteFamilyActivity.class);
    }
}
