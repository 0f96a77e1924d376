/*
 * Click handler that exports the activity's compareFilePath through FileShareUtils. It needs
 * WRITE_EXTERNAL_STORAGE only below API 33. When that permission is missing, a non-cancelable
 * MessageDialog explains the need, and its button triggers a PermissionHelper request. The export
 * then runs only if the request is granted. ShareDataActivity and MessageDialog are import aliases
 * for CompareDataActivity and Dialogs.
 */
package com.torravel.foreign.measure.view.activity

import android.Manifest
import android.os.Build
import android.view.View
import android.widget.Button
import com.enerplex.plus.R
import com.torravel.foreign.base.FileShareUtils
import com.torravel.foreign.measure.ble.PermissionHelper
import com.torravel.foreign.measure.view.activity.CompareDataActivity as ShareDataActivity
import com.torravel.foreign.other.widget.dialog.Dialogs as MessageDialog

internal class ShareExportClick(
    private val button: Button,
    private val activity: ShareDataActivity
) : (View?) -> Unit {
    public override fun invoke(`param`: View?) {
        onClick(`param`)
    }

    /**
     * The View parameter is unused; all Context access goes through the button field.
     */
    public fun onClick(v: View?) {
        // From API 33 on, the file is exported without asking for storage permission
        if (Build.VERSION.SDK_INT >= 33) {
            FileShareUtils.exportFile(button.getContext(), activity.compareFilePath())
        } else {
            // A granted permission skips the dialog and exports directly on this click.
            if (PermissionHelper.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                FileShareUtils.exportFile(button.getContext(), activity.compareFilePath())
            } else {
                // The explanation string is formatted with the app name as its single argument.
                val message = String.format(button.getContext().getResources().getString(R.string.android_write_external_storage), button.getContext().getResources().getString(R.string.app_name))
                MessageDialog.Builder().setMessage(message).setPositiveButton(button.getContext().getResources().getString(R.string.sure)).setCancelable(false).setContext(button.getContext()).setOnButtonClickListener {
                    PermissionHelper.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { result ->
                        if (result.isGranted) {
                            // Export waits for the subscribed permission result; a denial ends the
                            // flow silently without exporting.
                            FileShareUtils.exportFile(button.getContext(), activity.compareFilePath())
                        }
                    }
                }.build().show()
            }
        }
    }
}
