package com.torravel.foreign.base;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the system share sheet for text an H5 page hands over.
 */
public class ShareUtil {

    /** contentType is the page's content kind; only text is shared, so it is not read. */
    public static void share(Context context, String content, int contentType) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, content);
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
