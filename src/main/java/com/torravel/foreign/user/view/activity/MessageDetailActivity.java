/*
 * Shows the sender of a message and lets the user accept or refuse it. initView attaches the
 * presenter, sets a title-bar action that returns to the message list, reads msg_id from the
 * launching intent's data URI and asks the presenter to load that user; the result arrives through
 * showUserInfo. Agree and refuse send msgId with code 1 or 2 to the presenter, and a shared flag
 * lets only the first tap of either button act. Leaving by the title action or the back key opens
 * the new or old system message list, chosen by a feature flag.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.firebaseutil.AnalyticsUtil;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.widget.imageview.CircleImageView;
import com.torravel.foreign.user.presentationImpl.UserProfilePresenter;

import ixnoRia.StringUtils;
import display.DisplayUtils;
import feature.FeatureFlags;
import views.UserProfileView;

public class MessageDetailActivity extends BaseActivity implements UserProfileView {
  @BindView(R.id.userHeadIv)
  CircleImageView userHeadIv;
  @BindView(R.id.userSexIv)
  ImageView userSexIv;
  @BindView(R.id.userNameTv)
  TextView userNameTv;
  @BindView(R.id.userEmailTv)
  TextView userEmailTv;
  @BindView(R.id.refuseBtn)
  Button refuseBtn;
  @BindView(R.id.agreeBtn)
  Button agreeBtn;
  UserProfilePresenter presenter;
  String msgId;
  /**
   * True until the first agree or refuse. Both buttons share it, so at most one request is sent
   * per activity instance.
   */
  boolean actionPending;

  public MessageDetailActivity() {
    // Created here but attached to this view only in initView.
    presenter = new UserProfilePresenter();
    actionPending = true;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.message_detail_activity;
  }

  @Override
  protected void initView() {
    presenter.attachView(this);

    getTitleBar().
            setCaptionText(getContext().getResources().getString(R.string.messageCenter_messageDetail)).
            setRightAction(new Runnable() {
              public void run() {
                Intent market_newMessageBoxIntent;
                // The flag is read when the action runs, not when the screen is built.
                if (FeatureFlags.useNewMessageCenter()) {
                  market_newMessageBoxIntent = NewSystemMessageActivity.intentCreator.createIntent(getContext());
                } else {
                  market_newMessageBoxIntent = SystemMessageActivity
                          .newIntent(getContext());
                }
                startActivity(market_newMessageBoxIntent);
                finish();
              }
            });

    Intent intent = this.getIntent();
    if (intent != null) {
      Uri uri = intent.getData();
      // Without a data URI, msgId stays null and no user info is requested; agree or refuse then
      // pass null to the presenter.
      if (uri == null) return;
      this.msgId = uri.getQueryParameter("msg_id");
      presenter.loadUserInfo(msgId);
    }


  }

  @Override
  public void showUserInfo(String avatarUrl, String accountEmail, String accountName, int sex) {

    userEmailTv.setText(accountEmail);
    userNameTv.setText(accountName);
    // sex: 1 = male, 0 = female
    if (sex == 1) {
      userSexIv.setBackgroundResource(R.drawable.gender_man_button);
    } else {
      userSexIv.setBackgroundResource(R.drawable.gender_woman_button);
    }

    // The null test short-circuits, so StringUtils is called only with a non-null URL.
    if (avatarUrl == null || !StringUtils.isNotBlank(avatarUrl)) {
      // Sex 1 picks the man avatar and 0 the woman one; any other value leaves the id at 0.
      int avatarDrawableId = 0;
      if (sex == 1) {
        avatarDrawableId = R.drawable.avatar_man;
      } else if (sex == 0) {
        avatarDrawableId = R.drawable.avatar_woman;

      }
      userHeadIv.setImageResource(avatarDrawableId);
    } else {
      ImageUtils.displayImage(avatarUrl, userHeadIv);
    }

  }

  @Override
  protected void initThemeColor() {
    getTitleBar().setThemeColor(getThemeColor());

    GradientDrawable refuseBg = new GradientDrawable();
    refuseBg.setColor(0xffffffff);
    // Refuse is a white pill with a 1dp outline in the theme colour, while agree is filled with
    // that colour. A 60dp corner radius fully rounds the ends of any button up to 120dp tall.
    refuseBg.setStroke(DisplayUtils.dpToPx(1.0F), getThemeColor());
    refuseBg.setCornerRadius(DisplayUtils.dpToPx(60.0F));

    refuseBtn.setBackground(refuseBg);

    GradientDrawable agreeBg = new GradientDrawable();
    agreeBg.setColor(getThemeColor());
    agreeBg.setCornerRadius(DisplayUtils.dpToPx(60.0F));

    agreeBtn.setBackground(agreeBg);
  }

  @OnClick({R.id.agreeBtn})
  public void onClickAgree() {

    if (actionPending) {
      actionPending = false;
      AnalyticsUtil.logEvent(this, "accept_friend_request");
      // 1 marks acceptance; onClickRefuse sends 2 for the same msgId.
      presenter.updateUserTypeAndOpenMessages(msgId, 1);
    }
  }

  @OnClick({R.id.refuseBtn})
  public void onClickRefuse() {

    if (actionPending) {
      actionPending = false;

      AnalyticsUtil.logEvent(this, "refuse_friend_request");

      presenter.updateUserTypeAndOpenMessages(msgId, 2);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // back key
    if (keyCode == 4) {
      Intent market_newMessageBoxIntent;
      if (FeatureFlags.useNewMessageCenter()) {
        market_newMessageBoxIntent = NewSystemMessageActivity.intentCreator.createIntent(getContext());
      } else {
        market_newMessageBoxIntent = SystemMessageActivity
                .newIntent(getContext());
      }
      // Unlike the title action, this finishes before starting the list. The key event is still
      // passed on to the superclass afterward.
      this.finish();
      startActivity(market_newMessageBoxIntent);
    }
    return super.onKeyDown(keyCode, event);

  }
}
