package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent

/** A SingleWebViewActivity page: the privacy policy from sign-up (no type), the questions page from the Me tab (type 2). */
class PrivacyPolicyActivity : SingleWebViewActivity() {

    companion object {
        /** The page of this type (as SingleWebViewActivity.getCallIntent) on this screen. */
        fun newIntent(context: Context, type: Int): Intent =
                SingleWebViewActivity.getCallIntent(context, type).setClass(context, PrivacyPolicyActivity::class.java)
    }
}
