package com.torravel.foreign.user.view.activity

/** The privacy policy page opened from sign-up (SingleWebViewActivity with no type: type 0). */
class PrivacyPolicyActivity : SingleWebViewActivity()
