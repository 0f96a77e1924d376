/*
 * Shares a CSV file through the system chooser, passing it as a FileProvider content URI together
 * with a subject, a title and optional text. The shorter overloads forward to the full one with
 * zeros and no description.
 */
package share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.enerplex.plus.R;

import java.io.File;

public class ShareHelper {
    public static void shareCsvFile(Context context, String filePath, int dataType, long startDate, String desc) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        File file = new File(filePath);
        intent.setType("text/csv");
        // The authority is the package name plus ".provider" and must match a declared
        // FileProvider; getUriForFile throws IllegalArgumentException for files outside its
        // configured paths.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName()
                + ".provider", file));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.measure_data));
        intent.putExtra(Intent.EXTRA_TITLE, context.getResources().getString(R.string.app_name));
        // A null or empty desc leaves EXTRA_TEXT unset.
        if (!TextUtils.isEmpty(desc)) {
            intent.putExtra(Intent.EXTRA_TEXT, desc);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.app_name)));
    }

    public static void shareCsvFile(Context context, String filePath) {
        shareCsvFile(context, filePath, 0, 0L);
    }

    public static void shareCsvFile(Context context, String filePath, int dataType, long startDate) {
        shareCsvFile(context, filePath, dataType, startDate, null);
    }
}
