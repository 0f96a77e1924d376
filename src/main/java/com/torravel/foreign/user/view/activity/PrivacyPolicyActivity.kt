package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent

/** The privacy policy page opened from sign-up (SingleWebViewActivity with no type: type 0). */
class PrivacyPolicyActivity : SingleWebViewActivity() {

    companion object {
        /** The page of this type (as SingleWebViewActivity.getCallIntent) on this screen. */
        fun newIntent(context: Context, type: Int): Intent =
                SingleWebViewActivity.getCallIntent(context, type).setClass(context, PrivacyPolicyActivity::class.java)
    }
}
