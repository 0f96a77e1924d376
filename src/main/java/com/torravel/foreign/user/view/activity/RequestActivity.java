/*
 * Shows a dialog-styled screen with a message text and two buttons, built from the extras that
 * newIntent packs. initView unpacks the extras, builds a MessageModel from path, host and id,
 * styles the buttons and shows the text. The confirm button picks an action from the type extra
 * and then closes the screen. Both buttons disable themselves when clicked and are enabled again
 * in onResume.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.service.service.MeasuredDataSyncManager;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.MessageModel;
import com.torravel.foreign.user.presentationImpl.AccountUpdatePresenter;

import feature.FeatureFlags;

import display.DisplayUtils;

import drawables.DrawableUtils;
import drawables.ShapeDrawables;

import logging.LogUtils;

import views.AccountUpdateView;

public class RequestActivity extends BaseActivity implements AccountUpdateView {
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.cancelBtn)
    Button cancelBtn;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;
    @BindView(R.id.buttonBar)
    LinearLayout buttonBar;
    String data;
    long id;
    String path;
    String type;
    String host;
    MessageModel message;
    String code;
    AccountUpdatePresenter presenter = new AccountUpdatePresenter();
    @BindView(R.id.root_rl)
    RelativeLayout rootRl;

    /**
     * initView reads each extra back under the same key, so changing a key on only one side leaves
     * that field null, or id at 0.
     */
    public static Intent newIntent(Context context, String data, String host, String path, Long id, String type,String code) {
        Intent intent = new Intent(context, RequestActivity.class)
                .putExtra("key_data", data)
                .putExtra("key_host", host)
                .putExtra("key_path", path)
                .putExtra("key_id", id)
                .putExtra("key_code",code)
                .putExtra("key_type",type);
        return intent;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Without an intent every extra stays null and id stays 0, yet the message and views are
        // still set up.
        if (intent != null) {
            data = intent.getStringExtra("key_data");
            host = intent.getStringExtra("key_host");
            path = intent.getStringExtra("key_path");
            type =intent.getStringExtra("key_type");
            code=intent.getStringExtra("key_code");
            id = intent.getLongExtra("key_id", 0);
            LogUtils.log("RequestActivity","code:   "+code+"  type:   "+type);
        }
        // The message's type is filled from host, not from the type extra; type is used only to
        // choose the confirm action.
        message = new MessageModel();
        message.path = path;
        message.type = host;
        message.id = id;

        rootRl.setBackground(ShapeDrawables.createFilledOutlinedRoundRect(Color.WHITE,30f));
        cancelBtn.setBackground(DrawableUtils.getButtonBackground(getThemeColor()));
        confirmBtn.setBackground(DrawableUtils.getButtonBackground(getThemeColor()));
        cancelBtn.setText(getContext().getResources().getString(R.string.cancel));
        confirmBtn.setText(getContext().getResources().getString(R.string.messageCenter_look));
        contentTv.setText(data);
        presenter.attachView(this);
    }

    @Override
    protected void refreshTheme() {
        super.refreshTheme();
        // Rebuilds both button backgrounds from the current theme color: cancel is white with a
        // 1dp theme-colored border and confirm is filled with the theme color, both with 5dp
        // corners.
        GradientDrawable cancleGd = new GradientDrawable();
        cancleGd.setColor(Color.WHITE);
        cancleGd.setStroke(DisplayUtils.dpToPx(1), getThemeColor());
        cancleGd.setCornerRadius(DisplayUtils.dpToPx(5));
        cancelBtn.setBackground(cancleGd);
        GradientDrawable confirmGd=new GradientDrawable();
        confirmGd.setColor(getThemeColor());
        confirmGd.setCornerRadius(DisplayUtils.dpToPx(5));
        confirmBtn.setBackground(confirmGd);
    }

    @OnClick(R.id.cancelBtn)
    public void onCancelClick() {
        // finish only schedules the close, so disabling the button afterwards still blocks a
        // second tap before the screen goes away.
        RequestActivity.this.finish();
        // 禁用button
        cancelBtn.setEnabled(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.request_dialog_activity;
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        // 禁用button
        confirmBtn.setEnabled(false);
        // Each type is compared with a null guard, so a null type skips all named cases and ends
        // in the openLink fallback.
        if(type!=null&&type.equals("measurement")){
            // Syncs measured data for the current user's serverId, then opens MainActivity with
            // the activities above it cleared.
            MeasuredDataSyncManager.INSTANCE.syncIfNeeded(getContext(), UserManager.INSTANCE.getCurrentUser().serverId);
            Intent intent = MainActivity.createClearFragmentIntent(this, 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else  if(type!=null&&type.equals("wifi_api")){
            // code decides which local broadcast is sent, and any other code sends none; the
            // screen closes either way.
            if ("measurement".equals(this.code)) {
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("action_send_known_measure"));
            } else if ("unknown_measurement".equals(this.code)) {
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("action_send_unknown_measure"));
            }
            RequestActivity.this.finish();
            // Returns early because this branch has already called finish.
            return;
        }else if (type!=null&&type.equals("message")) {
            startActivity(FeatureFlags.useNewMessageCenter()?
                    NewSystemMessageActivity.Companion.newIntent(getContext()):SystemMessageActivity.newIntent(getContext()));
        } else if(!message.openLink(this)){
            startActivity(FeatureFlags.useNewMessageCenter()?
                    NewSystemMessageActivity.Companion.newIntent(getContext()):SystemMessageActivity.newIntent(getContext()));
        }
        RequestActivity.this.finish();
    }

    @Override
    protected void onResume() {
        // 启用Button
        cancelBtn.setEnabled(true);
        confirmBtn.setEnabled(true);
        super.onResume();
    }
}
