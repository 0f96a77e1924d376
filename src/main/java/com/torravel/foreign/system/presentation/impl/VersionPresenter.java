/*
 * Handles app version checks and the new-version badge. init registers this receiver with
 * LocalBroadcastManager for "action_new_version", and each such broadcast reads the stored
 * key_new_version flag and shows it on the view. unregister removes the registration, so init must
 * have run first. checkVersion asks VersionCase for release data and either shows a toast that the
 * app is current or shows a reused confirm dialog offering the upgrade.
 */
package com.torravel.foreign.system.presentation.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.enerplex.plus.R;
import com.torravel.foreign.base.DefaultSubscriber;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.torravel.foreign.domain.base.exception.MyNetworkException;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.main.model.VersionData;

import presenter.IAttachView;
import presenter.IPresenter;
import presenter.IReceiverTwoState;

/**
 * 版本更新Presenter
 */
public class VersionPresenter extends BroadcastReceiver implements IPresenter, IAttachView<ui.VersionView>
        , IReceiverTwoState {
    ui.VersionView view;
    LocalBroadcastManager localBroadcastManager;

    com.torravel.foreign.system.bizcase.VersionCase bizCase = new com.torravel.foreign.system.bizcase.VersionCase();

    private void showVersionDialog(final VersionData versionData, final Context context) {
        // The dialog is created once and reused, so later checks overwrite the same instance's
        // data, title, buttons and callback.
        if (versionDialog == null) {
            versionDialog = new com.torravel.foreign.user.dialog.ConfirmDialog<VersionData>(context);
        }
        versionDialog.setData(versionData);
        versionDialog.setCancelable(false);
        versionDialog.setTitle(versionData.versionName);

        // A forced update gets only the upgrade button, and with setCancelable(false) the user has
        // no way to close the dialog.
        if (versionData.forceUpdate) {//强制更新
            versionDialog.setSingleButton(context.getString(R.string.version_upgrade_immediately));
        } else {
            versionDialog.setButtons(context.getString(R.string.cancel), context.getString(R.string.version_upgrade_immediately));
        }
        versionDialog.setCallback(new com.torravel.foreign.user.dialog.ConfirmDialog.Callback<VersionData>() {
            @Override
            public void onConfirm(final VersionData enity) {
                // For a forced update the dialog stays open while the upgrade starts.
                if (!enity.forceUpdate) {
                    versionDialog.dismiss();
                }
                upgrade.AppUpgrade.startUpgrade(context);
            }

            @Override
            public void onCancel(VersionData entity) {//取消（只针对非强制升级情况）
                versionDialog.dismiss();
            }
        });
        // The context is cast to Activity, so callers must pass an Activity. Showing is skipped
        // while it is finishing, because a dialog on a finishing Activity's window can fail to
        // display.
        if (!((Activity) context).isFinishing()) {
            versionDialog.show();
        }

    }

    private com.torravel.foreign.user.dialog.ConfirmDialog<VersionData> versionDialog;//版本更新的对话框

    @Override
    public void init() {
        localBroadcastManager = LocalBroadcastManager.getInstance(view.getContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_new_version");
        localBroadcastManager.registerReceiver(this, filter);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("action_new_version")) {
            // Defaults to false when the flag was never stored.
            boolean isNewVersion = ConfigStore.INSTANCE.getBoolean("key_new_version", false, 0L);
            view.showNewVersion(isNewVersion);
        }
    }

    @Override
    public void unregister() {
        localBroadcastManager.unregisterReceiver(this);
    }

    @Override
    public void attachView(ui.VersionView iView) {
        view = iView;
    }

    /**
     * 检测版本
     */
    public void checkVersion() {
        bizCase.checkVersion().subscribe(new DefaultSubscriber<VersionData>() {
            @Override
            public void onNext(VersionData versionData) {
                // Null data, or a release the backend does not flag as newer, means no newer version.
                if (versionData == null || !versionData.hasNewVersion) {//已经是新版本
                    com.torravel.foreign.other.toast.ToastMaker.show(view.getContext(), view.getContext().getResources().getString(R.string.version_is_latest));
                } else {//有新版本
                    showVersionDialog(versionData, view.getContext());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A business error shows the same "already latest" toast, and a network error
                // shows network_bad; any other error gets only the base handling.
                if (e instanceof BizErrorException) {
                    com.torravel.foreign.other.toast.ToastMaker.show(view.getContext(), view.getContext().getResources().getString(R.string.version_is_latest));
                } else if (e instanceof MyNetworkException) {
                    com.torravel.foreign.other.toast.ToastMaker.show(view.getContext(), view.getContext().getString(R.string.network_bad));
                }
            }
        });
    }
}
