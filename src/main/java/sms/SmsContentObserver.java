/*
 * Reacts to changes it is registered for by posting a WHAT_SMS message to its handler, but only
 * when both reminder preference switches are on and a current user exists.
 */
package sms;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.text.TextUtils;

import com.torravel.foreign.user.model.UserManager;

import logging.LogUtils;
import prefs.SpHelper;

public class SmsContentObserver extends ContentObserver {

    private static final String TAG = "SMSContentObserver";
    private Context context;
    private Handler handler;
    public static final int WHAT_SMS = 100;

    /**
     * Creates a content observer.
     *
     * @param handler The handler to run {@link #onChange} on, or null if none.
     */
    public SmsContentObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        // onChange posts to this same handler, so it must be non-null.
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        LogUtils.d(TAG,"收到短信了！");
        // 如果用户没打开，则不显示
        boolean isOpen = SpHelper.getInstance().getBoolean("key_intelligent_reminder",false);
        boolean isSmsOpen = SpHelper.getInstance().getBoolean("key_intelligent_reminder_sms",false);
        // 如果用户没打开不显示
        if (!isOpen || !isSmsOpen || UserManager.getCurrentUser() == null) {
            return;
        }
        handler.obtainMessage(WHAT_SMS, "收到了短信！！！").sendToTarget();
    }
}
