/*
 * Shows an update prompt for a VersionData passed in the launching intent, with one button to open
 * the store listing and one to skip or exit. initView reads the data back from the intent and
 * closes the screen if there is none; otherwise it fills in the version name and labels the cancel
 * button as exit for a forced update or as not-now for an optional one. Confirm opens the app's
 * store page. Cancel on a forced update relaunches this activity in a fresh task with no data, and
 * initView then finishes it. Otherwise cancel calls notifyNewVersion and closes the dialog.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.enerplex.plus.R;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.main.model.VersionData;

import display.DisplayUtils;

public class UpgradeActivity extends BaseActivity {

    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.progressTv)
    TextView progressTv;
    @BindView(R.id.cancelBtn)
    Button cancelBtn;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;
    @BindView(R.id.buttonBar)
    LinearLayout buttonBar;
    @BindView(R.id.captionProgressBar)
    ProgressBar captionProgressBar;

    VersionData versionData;

    ApiClient upgradeHttpClient = ApiClient.getInstance();


    public static Intent newIntent(Context context, VersionData versionData) {
        Intent intent = new Intent(context, UpgradeActivity.class);
        // The extra key must match the one read in initView, and VersionData has to be Parcelable
        // for getParcelableExtra to return it.
        intent.putExtra("alarmClockData", versionData);
        return intent;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.upgrade_dialog;
    }

    @Override
    protected void initView() {
        // This is null when the activity is started without the extra, as happens in the
        // forced-update relaunch from onCancelClick.
        versionData = getIntent().getParcelableExtra("alarmClockData");

        if (versionData == null) {
            finish();
        } else {
            contentTv.setText(versionData.versionName);

            // A forced update offers no way to carry on using the app, so the cancel button reads
            // as exit instead of not now.
            if (versionData.forceUpdate) {
                cancelBtn.setText(getResources().getString(R.string.version_exit));
            } else {
                cancelBtn.setText(getResources().getString(R.string.version_not_update));
            }

            confirmBtn.setText(getResources().getString(R.string.version_upgrade_immediately));
        }
    }

    /**
     * Tries the store app's market link first and, if no app can handle it, falls back to the
     * store's web page. If neither resolves, nothing happens, and any exception is swallowed, so
     * tapping confirm never crashes the screen.
     */
    public void openAppStore() {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
            if (rateIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(rateIntent);
            } else {
                rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                if (rateIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(rateIntent);
                }
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void initThemeColor() {
        // Cancel gets a white fill with a 1dp outline in the theme color, while confirm is filled
        // with the theme color; both have 5dp rounded corners.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setStroke(DisplayUtils.dpToPx(1.0F), getThemeColor());
        gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(5.0F));
        cancelBtn.setBackground(gradientDrawable);

        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setColor(getThemeColor());
        gradientDrawable1.setCornerRadius(DisplayUtils.dpToPx(5.0F));
        confirmBtn.setBackground(gradientDrawable1);
    }

    @OnClick(R.id.cancelBtn)
    void onCancelClick() {
        // On a forced update the current task is replaced, so the user cannot get back to the
        // screens behind this one.
        if (versionData.forceUpdate) {
            // Restarting without version data clears the task and closes the screen
            Intent intent = new Intent(this, UpgradeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            versionData.notifyNewVersion(this);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent inside initView reads the new extras rather
        // than the ones the activity was first started with.
        setIntent(intent);
        initView();
    }

    @OnClick(R.id.confirmBtn)
    void onConfirmClick() {
        openAppStore();
    }


}
