package account

import android.content.Context
import com.torravel.foreign.base.BasePresenter

/**
 * The merge screen as ThirdAccountHelper reports to it: each step's result, in the order the
 * merge runs.
 */
interface ThirdAccountBindView : BasePresenter.View {

    fun getContext(): Context

    /** The account exists (or was just created); sign in with the third-party id next. */
    fun onCredentialsReady(thirdParty: String, facebookOpenid: String, email: String, password: String)

    /** The email belongs to an account, which the third-party id can be merged into. */
    fun onMergeRequired(thirdParty: String, facebookOpenid: String, email: String)

    fun onEmailStatusChecked(email: String, thirdParty: String, facebookOpenid: String, allowLoginFlag: Boolean, emailPresentFlag: Boolean)

    /** The third-party sign-in failed. */
    fun onEmptyResult()

    /** Signed in with the merged account. */
    fun goNextAfterMerge()
}
