/*
 * Shows whether the Facebook and Google accounts are linked to the current user and lets the user
 * link or unlink each one. initView puts one entry per provider into thirdAccountList, attaches
 * the adapter and asks the presenter for the linked accounts. The presenter reports back through
 * showThirdAccountList, showBindSuccess and showUnbindSuccess. Each of these rewrites the status
 * field of the matching entries in place and pushes the same list to the adapter. A click on a row
 * either asks to confirm an unlink or starts that provider's sign-in, and a successful sign-in
 * calls presenter.bind.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import googlelogin.GoogleSignInCallback
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.toast.ToastUtils
import com.torravel.foreign.system.model.ThirdAccountListModel
import com.torravel.foreign.system.model.ThirdAccountsBean
import com.torravel.foreign.system.presentation.impl.ThirdAccountPresenter
import com.torravel.foreign.system.presentation.impl.ThirdAccountView
import com.torravel.foreign.system.view.adapter.ThirdAccountAdapter
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.utils.FacebookLoginHelper
import com.torravel.foreign.user.utils.GoogleLoginHelper
import com.torravel.foreign.user.utils.GoogleSignInManager
import com.yolanda.health.qnbaselibrary.dialog.CommonDialog
import kotlinx.android.synthetic.main.activity_third_account_list.*
import theme.ThemeUtils
import ixnoRia.StringUtils

class ThirdAccountListActivity : BaseActivity() , ThirdAccountView {

    private val presenter: ThirdAccountPresenter by lazy {
        ThirdAccountPresenter(this)
    }

    private val adapter: ThirdAccountAdapter by lazy {
        ThirdAccountAdapter(this)
    }

    private val manager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    private val facebookLoginHelper: FacebookLoginHelper by lazy {
        FacebookLoginHelper(this)
    }

    private val googleLoginHelper: GoogleLoginHelper by lazy {
        GoogleLoginHelper(this)
    }

    /**
     * Holds one entry per provider. Their status fields are changed in place by every presenter
     * callback, and the list itself is passed to adapter.updateData each time.
     */
    private val thirdAccountList = arrayListOf<ThirdAccountsBean>()

    /**
     * Gives the view interface the activity itself as its context.
     */
    override val ctx: Context
        get() = this

    /**
     * Uses BaseActivity's startActivity through a qualified super call.
     */
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override val resId: Int
        get() = R.layout.activity_third_account_list

    fun handleIntent(intent: Intent) {

    }

    override fun initView() {
        super.initView()
        titleBar?.apply {
            this.setBackgroundColor(Color.WHITE)
            this.titleTv.text = resources.getString(R.string.third_account)
            this.titleTv.setTextColor(Color.BLACK)
            this.backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
            this.setTitleBarBackListener {
                finish()
            }
        }
        // The split gives "facebook" then "google". These same strings are matched by the click
        // handler, the bind calls and the thirdParty comparisons, and each pass through this loop
        // appends two more beans.
        val parties = "facebook,google".split(",")
        for (party in parties) {
            val thirdAccountsBean = ThirdAccountsBean()
            thirdAccountsBean.thirdParty = party
            thirdAccountList.add(thirdAccountsBean)
        }
        recycler_view.adapter = adapter
        recycler_view.layoutManager = manager
        adapter.initData()
        // The fetched accounts come back through showThirdAccountList, which sets each row's
        // status.
        presenter.fetchThirdAccountList()
        adapter.setOnItemClickListener(object : ThirdAccountAdapter.OnItemClickListener{
            override fun onClick(party: String, status: Boolean) {
                // A true status triggers an unbind confirmation. A false status starts the
                // provider's sign-in; binding happens in the sign-in callbacks registered below.
                if (status){
                    // This local manager hides the layout-manager field. It holds the theme color
                    // passed to both dialog buttons.
                    val manager = ThemeUtils.getThemeColor(this@ThirdAccountListActivity)
                    var thirdParty= ""
                    var content= ""
                    when(party){
                        "facebook"->{
                            thirdParty= party
                            // Only the display name put into the message differs per provider,
                            // while thirdParty stays the raw provider key.
                            content = StringUtils.formatSafe(resources.getString(R.string.third_account_unbind_msg), "FaceBook")
                        }
                        "google"->{
                            thirdParty= party
                            content = StringUtils.formatSafe(resources.getString(R.string.third_account_unbind_msg), "Google")
                        }
                    }
                    CommonDialog.Builder(this@ThirdAccountListActivity)
                            .setTitle(resources.getString(R.string.third_account_unbind_title))
                            .setMessage(content)
                            .setPositiveButton(getString(R.string.sure), {
                                // A successful unlink comes back through showUnbindSuccess, which
                                // sets that row's status to 0.
                                presenter.unbind(thirdParty)
                            }, manager)
                            .setNegativeButton(getString(R.string.cancel), {

                            }, manager)
                            .setCancelable(true)
                            .create().show()
                }else{
                    when(party){
                        "facebook"-> facebookLoginHelper.login()
                        "google"->googleLoginHelper.signIn()
                    }
                }
            }

        })
        // On success the Google openId is bound under the key "google", and the email is not used.
        // A local "broadcast_h5_finish" broadcast is then sent.
        GoogleSignInManager.setCallback(object : GoogleSignInCallback {
            override fun onCancel() {

            }

            override fun onError(errorMsg: String?) {
                // A toast is shown only when the error message is non-null.
                errorMsg?.let { ToastUtils.show(this@ThirdAccountListActivity, errorMsg) }
            }

            override fun onErrorCode(errorCode: String?) {

            }

            override fun onSuccess(openId: String, email: String) {
                presenter.bind("google", openId)
                LocalBroadcastManager.getInstance(getContext())
                        .sendBroadcast(Intent("broadcast_h5_finish"))
            }

        })
        // Mirrors the Google callback but binds under the key "facebook". On cancel it does
        // nothing.
        facebookLoginHelper.setLoginListener(object : FacebookLoginHelper.LoginListener {
            override fun onSuccess(openId: String, email: String) {
                presenter.bind("facebook", openId)
                LocalBroadcastManager.getInstance(getContext())
                        .sendBroadcast(Intent("broadcast_h5_finish"))
            }

            override fun onCancel() {

            }

            override fun onError(errorMsg: String?) {
                errorMsg?.let { ToastUtils.show(this@ThirdAccountListActivity, errorMsg) }
            }
        })
    }

    override fun showThirdAccountList(account: ThirdAccountListModel) {
        // With no current user the method returns without touching the list or the adapter.
        val user = UserManager.getCurrentUser()?:return
        val thirdAccounts = account.thirdAccounts
        for (result in thirdAccountList){
            // For a user with a password and a server list holding only google, facebook gets 0
            // and google gets 1. A null or empty list gives 0 for both. A user without a password
            // gets -1 for every entry, whatever the server returned.
            if (user.isPasswordPresent){
                if (thirdAccounts?.isNotEmpty()==true){
                    result.status= if (thirdAccounts.firstOrNull { it.thirdParty==result.thirdParty }!=null) 1 else 0
                }else{
                    result.status=0
                }

            }else{
                result.status=-1
            }
        }
        adapter.updateData(thirdAccountList)
    }

    /**
     * Marks every entry whose thirdParty equals party as unlinked, then refreshes the adapter.
     */
    override fun showUnbindSuccess(party: String) {
        for (result in thirdAccountList){
            if (result.thirdParty==party){
                result.status=0
            }
        }
        adapter.updateData(thirdAccountList)
    }

    /**
     * Marks matching entries as linked (1), then refreshes the adapter.
     */
    override fun showBindSuccess(party: String) {
        for (result in thirdAccountList){
            if (result.thirdParty==party){
                result.status=1
            }
        }
        adapter.updateData(thirdAccountList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // result of the Google sign-in flow
        if (requestCode == 456) {
            // For request code 456 the data intent must be non-null, otherwise the !! operator
            // throws a NullPointerException.
            googleLoginHelper.handleSignInResult(data!!)
        } else {
            // All other request codes go to the Facebook callback manager.
            facebookLoginHelper.callbackManager.onActivityResult(requestCode, resultCode, data)
        }
        // The base class gets the result only after the sign-in helpers have handled it.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun initData() {
        super.initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the GoogleSignInManager.setCallback call made in initView.
        GoogleSignInManager.release()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // The intent carries no extras, and the screen loads its state from the presenter.
            val intent = Intent(context, ThirdAccountListActivity::class.java)
            return intent
        }
    }
}
