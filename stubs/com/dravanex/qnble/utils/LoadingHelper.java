// Stand-in for the scale SDK's LoadingHelper (not served here): the SDK's global loading overlay. The app never shows it (its requests show ProgressSubscriber's own dialog, which closes itself), so there is none to close.
package com.dravanex.qnble.utils;

public class LoadingHelper {

    public static void dismissLoading() {
    }
}
