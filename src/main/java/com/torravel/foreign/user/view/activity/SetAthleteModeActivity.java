/*
 * Shows the athlete-mode switch, starting from the state passed in the launch intent. Turning the
 * switch on is intercepted and a confirmation dialog is shown instead; the dialog is built once
 * and kept, and confirming it sets the switch. Each change that reaches the checked listener goes
 * to the setter from AthleteModeSetterHolder, and then the screen closes. The back button and the
 * article link leave the mode unchanged.
 */
package com.torravel.foreign.user.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.switchbutton.XSwitchButton;
import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.user.widget.AthleteModeDialog;

import mode.AthleteModeSetter;
import mode.AthleteModeSetterHolder;

public class SetAthleteModeActivity extends BaseActivity {

    /**
     * Extra keys written by createIntent and read back in initView and initThemeColor.
     */
    public static String isAthleteExtra = "ISATHLETE";
    public static String fromExtra = "FROM";

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.athleteSb)
    XSwitchButton athleteSb;
    @BindView(R.id.desc1)
    TextView desc1;
    @BindView(R.id.matching_desc1)
    TextView matchingDesc1;
    @BindView(R.id.matching_desc2)
    TextView matchingDesc2;
    @BindView(R.id.matching_desc3)
    TextView matchingDesc3;
    @BindView(R.id.learnMoreTv)
    TextView learnMoreTv;

    private Dialog dialog;

    private boolean initialAthlete = false;

    private boolean isAthlete = false;

    private boolean fromFlag = false;


    // Switching athlete mode on is held back until the user confirms it in a dialog.
    private boolean interceptCheck(XSwitchButton button, boolean isChecked) {
        if (isChecked) {
            // The dialog is built on the first on-request and then reused; the isShowing check
            // stops a second tap from calling show on a dialog that is already on screen.
            if (dialog == null) {
                dialog = new AthleteModeDialog.Builder()
                        .themeColor(getThemeColor())
                        .listener(new AthleteDialogCallback(this, button))
                        .build(this);
                dialog.show();
            } else if (!dialog.isShowing()) {
                dialog.show();
            }
            return true;
        } else {
            // Off requests are let through, so only turning the switch on waits for the dialog.
            return false;
        }
    }


    public static Intent createIntent(Context context, boolean isAthlete, boolean from) {
        Intent intent = new Intent(context, SetAthleteModeActivity.class)
                .putExtra(fromExtra, from)
                .putExtra(isAthleteExtra, isAthlete);
        return intent;
    }

    /**
     * Applies the new state through the setter when one is registered, then closes the screen
     * either way; with no setter, nothing is stored.
     */
    private void onCheckChanged(AthleteModeSetter setStrategy, XSwitchButton button, boolean isChecked) {
        if(setStrategy != null){
            setStrategy.setAthleteMode(isChecked);
        }
        finish();
    }


    @Override
    protected void initView() {
        // Both fields default to false when the caller passed no extra.
        initialAthlete = isAthlete = getIntent().getBooleanExtra(isAthleteExtra, false);

        // Looked up once here and captured by the listener below, so the setter present at this
        // point is the one used later.
        final AthleteModeSetter setStrategy = AthleteModeSetterHolder.Companion.getSetter();

        // Set before the interceptor and listener are attached, so restoring the starting state
        // cannot open the dialog or close the screen.
        athleteSb.setChecked(isAthlete);
        athleteSb.setOnCheckInterceptor((v, s) -> interceptCheck(v, s));
        athleteSb.setOnCheckedChangeListener((v, s) -> onCheckChanged(setStrategy, v, s));

        desc1.setText("· " + getResources().getString(R.string.athlete_mode_suitable_with_below_criteria));
        matchingDesc1.setText("  · " + getResources().getString(R.string.aged_18_or_above));
        matchingDesc2.setText("  · " + getResources().getString(R.string.more_than_6h_exercise_weekly));
        matchingDesc3.setText("  · " + getResources().getString(R.string.heartbeat_below_60_per_minute));
    }

    @Override
    protected void initThemeColor() {

        athleteSb.setThemeColor(getThemeColor());

        fromFlag = getIntent().getBooleanExtra(fromExtra, false);

        mTitleBar.setTitle(getResources().getString(R.string.athlete_modle));
        mTitleBar.getBackBtn().setImageResource(R.mipmap.title_bar_logo_back_gray);
        mTitleBar.getBackBtn().setOnClickListener(v -> onBackClick(v));
    }


    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_athlete_mode;
    }

    @OnClick(R.id.learnMoreTv)
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse("https://scale-shop.example/blogs/a-wealth-of-wellness/"
                + "body-fat-scale-normal-mode-or-athlete-mode-which-is-right-for-you");
        intent.setData(uri);
        startActivity(intent);
    }
}
