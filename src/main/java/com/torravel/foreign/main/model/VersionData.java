/*
 * Describes an available app update and drives the user through it. showUpgradeDialog offers the
 * choice. Accepting leads to downloadAndInstall, which saves the package in the cache directory
 * and opens the system installer. Declining an optional update leads to notifyNewVersion, which
 * stores KEY_NEW_VERSION in ConfigStore and sends the local ACTION_NEW_VERSION broadcast.
 * needUpdate reads that stored flag, so a declined optional update is not reported again until the
 * key is removed. Only the five public data fields are parcelled; the downloader and dialog exist
 * only at runtime.
 */
package com.torravel.foreign.main.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.base.http.ApiService;
import progress.DownloadProgressListener;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.other.file.FileUtils;
import com.torravel.foreign.main.widget.UpgradeDialog;
import com.torravel.foreign.other.toast.ToastHelper;
import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.torravel.foreign.other.widget.dialog.MessageDialog;

import java.io.File;

public class VersionData implements Parcelable {

    public static final String ACTION_NEW_VERSION = "action_new_version";
    public static final String KEY_NEW_VERSION = "key_new_version";
    public static final String KEY_VERSION_CODE = "key_version_code";

    public String versionName;
    public String versionCode;
    public String downloadUrl;
    public boolean forceUpdate;
    public boolean hasNewVersion;

    /**
     * Created anew in each downloadAndInstall call; the progress dialog's cancel button uses it to
     * stop the transfer by URL.
     */
    private ApiService downloader;

    private UpgradeDialog upgradeDialog;

    public VersionData() {
    }

    public void notifyNewVersion(Context context) {
        // Storing this flag makes needUpdate return false for an optional update; the broadcast
        // then tells listeners in this process.
        ConfigStore.INSTANCE.put(KEY_NEW_VERSION, true, 0L, 1);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent(ACTION_NEW_VERSION);
        localBroadcastManager.sendBroadcast(intent);
    }

    public boolean needUpdate() {
        // A forced update is required whatever the stored flag holds. Otherwise, for example,
        // hasNewVersion true with the flag unset gives true, and with the flag set gives false.
        if (forceUpdate) {
            return true;
        }
        return !ConfigStore.INSTANCE.getBoolean(KEY_NEW_VERSION, false, 0L) && hasNewVersion;
    }

    public void showUpgradeDialog(final Context context) {
        // No dialog is shown when there is neither a new version nor a forced update.
        if (!hasNewVersion && !forceUpdate) {
            return;
        }

        MessageDialog.Builder builder = new MessageDialog.Builder().setMessage(versionName);
        String[] nets = {
                context.getResources().getString(R.string.android_download_update_immediate)
        };

        // Optional updates get two buttons, cancel at index 0 and update at index 1. A forced
        // update keeps only the update button, at index 0.
        if (!forceUpdate) {
            nets = new String[]{
                    context.getResources().getString(R.string.cancel),
                    context.getResources().getString(R.string.android_download_update_immediate)
            };
        }

        builder.setTextSize(15).setGravity(Gravity.START).setButtonTexts(nets).setOnClickListener(new BaseDialog.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // For an optional update, only index 1 downloads and any other index postpones
                // through notifyNewVersion. For a forced update, every click downloads, so this
                // dialog offers no way to skip.
                if (!forceUpdate && position != 1) {
                    notifyNewVersion(context);
                } else {
                    downloadAndInstall(context);
                }
            }
        }).setContext(context);
        builder.build().show();
    }

    void downloadAndInstall(final Context context) {
        UpgradeDialog.Builder dialogBuilder = new UpgradeDialog.Builder();
        dialogBuilder.setContent(versionName).setContext(context).setButtonTextIds(R.string.cancel)
                .setListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(int index) {
                        downloader.cancelDownload(downloadUrl);
                    }
                });
        // The progress dialog appears before the download starts and stays until failure dismisses
        // it or the installer takes over.
        upgradeDialog = dialogBuilder.create();
        upgradeDialog.show();

        downloader = ApiService.create(context, null);
        // The file name is fixed, so every download writes to the same path in the cache
        // directory.
        final String torraVelFile = FileUtils.getCacheDirPath(context) + "/TorraVel.apk";
        downloader.download(downloadUrl, torraVelFile, new DownloadProgressListener() {
            @Override
            public void onFailure(java.io.IOException e) {
                ToastHelper.showToast(context, context.getResources().getString(R.string.android_download_file_failed));
                upgradeDialog.dismiss();
            }

            @Override
            public void onProgress(long pr, long tot, boolean success) {
                // Percent uses integer division: 512 of 2048 bytes gives 25. A total of 0 makes
                // the long division throw ArithmeticException.
                int percent = (int) (pr * 100 / tot);
                upgradeDialog.setProgress(percent);
                if (success) {
                    // Once complete, the file is exposed through the FileProvider authority
                    // "<package>.provider" with read permission granted. The installer is started
                    // in a new task so the start also works from a non-Activity context.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri testUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(torraVelFile));

                    intent.setDataAndType(testUri, "application/vnd.android.package-archive");
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.versionName);
        dest.writeString(this.versionCode);
        dest.writeString(this.downloadUrl);
        // Booleans travel as one byte each, 1 or 0, and are read back as true when nonzero. Only
        // these five fields cross the parcel, so downloader and upgradeDialog are null in a copy
        // built from it.
        dest.writeByte(this.forceUpdate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasNewVersion ? (byte) 1 : (byte) 0);
    }

    protected VersionData(Parcel in) {
        this.versionName = in.readString();
        this.versionCode = in.readString();
        this.downloadUrl = in.readString();
        this.forceUpdate = in.readByte() != 0;
        this.hasNewVersion = in.readByte() != 0;
    }

    public static final Parcelable.Creator<VersionData> CREATOR = new Parcelable.Creator<VersionData>() {
        @Override
        public VersionData createFromParcel(Parcel source) {
            return new VersionData(source);
        }

        @Override
        public VersionData[] newArray(int size) {
            return new VersionData[size];
        }
    };
}
