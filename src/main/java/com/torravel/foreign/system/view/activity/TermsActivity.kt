/*
 * Shows the terms screen, opens the user agreement or privacy policy in a web view, and offers a
 * title-bar action to agree to or withdraw from the terms. initView stores whether an owner user
 * exists in agreed, and refreshTheme uses that flag to label the right button and choose which
 * confirmation dialog it opens. Confirming withdrawal clears the saved terms, measurements and
 * token, then picks a logout broadcast by whether a local tourist user exists. Confirming
 * agreement updates a config entry and sends a plain logout broadcast. Every broadcast path first
 * clears Fitbit credentials and the activity stack.
 */
package com.torravel.foreign.system.view.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.base.http.HttpConfig
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.domain.user.repositoryImpl.UserTermsRepository
import com.torravel.foreign.measure.store.MeasureStore
import com.torravel.foreign.other.fitbit.FitbitAuthManager
import com.torravel.foreign.other.widget.dialog.MessageDialog
import com.torravel.foreign.user.view.activity.SingleWebViewActivity
import kotlinx.android.synthetic.main.terms_activity.*
import ixnoRia.StringUtils
import com.yolanda.health.qnbaselibrary.ActivityStack
import flags.FeatureFlags
import org.jetbrains.anko.textColor

class TermsActivity : BaseActivity(), View.OnClickListener {
    /**
     * Whichever dialog method runs first builds this dialog, and both methods reuse it afterwards,
     * because each one builds only when the field is null.
     */
    private var dialog: Dialog? = null
    private var agreed: Boolean = false
    private val userRepository by lazy { UserRepositoryImpl() }

    override fun initView() {
        super.initView()

        titleBar?.apply {
            titleTv.text = resources.getString(R.string.SystemViewController_terms)
            setLeftListener { finish() }
        }
        // Set once here and never changed in this class, so the right button keeps its label and
        // choice of dialog while the screen is open.
        agreed = userRepository.hasOwnerUser()
        terms_of_user.setOnClickListener(this)
        privacy_policy.setOnClickListener(this)
    }

    override fun refreshTheme() {
        super.refreshTheme()

        titleBar?.apply {
            // With this flag on, the right action is hidden, so neither dialog can be opened from
            // this screen.
            if (FeatureFlags.is19) {
                rightTv.visibility = View.GONE
            } else {
                rightTv.text = if (agreed) {
                    resources.getString(R.string.disagree)
                } else {
                    resources.getString(R.string.agreement)
                }
                rightTv.textColor = getThemeColor()

                setRightListener {
                    if (agreed) {
                        openDisagreeDialog()
                    } else {
                        openAgreeDialog()
                    }
                }
            }
        }

    }

    private fun openDisagreeDialog() {
        if (dialog == null) {
            dialog = MessageDialog.Builder()
                    .setMessage(StringUtils.formatResourceVarargs(this, R.string.disagree_trems, getString(R.string.app_name), getString(R.string.app_name)))
                    .setButtons(R.string.cancel, R.string.sure)
                    .setHost(this)
                    .setOnResult { result ->
                        if (result == 1) {
                            //清除用户相关信息
                            val tourist = userRepository.findLocalUser()
                            // Records the terms as not agreed for the owner's server id, which is
                            // converted to Long, so this step depends on an owner user existing.
                            UserTermsRepository.saveUserTerms(userRepository.findOwnerUser().serverId.toLong(), false, 0)
                            MeasureStore.clearAll()
                            HttpConfig.setToken("")
                            //不存在游客时，退出登录
                            if (tourist == null) {
                                //广播 退出事件，无游客
                                broadcastNoTouristLogout()
                            } else {
                                //广播 退出事件
                                broadcastTouristLogout()
                            }
                        }
                    }
                    .build()
        }

        // Shows the dialog only when it is not already visible, so repeated taps do not show it
        // twice.
        if (null != dialog && !dialog!!.isShowing) {
            dialog!!.show()
        }
    }

    private fun openAgreeDialog() {
        if (dialog == null) {
            dialog = MessageDialog.Builder()
                    .setMessage(StringUtils.formatWithResources(this, R.string.agree_trems, R.string.app_name))
                    .setButtons(R.string.cancel, R.string.agreement)
                    .setHost(this)
                    .setOnResult { result: Int ->
                        if (result == 1) {
                            // Written before the logout broadcast so the stored value is already
                            // in place when listeners react.
                            ConfigStore.put("key_is_tourist_enter", false, 0L, 1)
                            broadcastLogout()
                        }
                    }
                    .build()
        }

        if (null != dialog && !dialog!!.isShowing) {
            dialog!!.show()
        }
    }

    private fun broadcastLogout() {
        //Fitbit
        FitbitAuthManager.setCredentials(null)
        // Clears the activity stack before broadcasting, so listeners start from an empty task.
        ActivityStack.clearTask(this)
        val intent = Intent().apply {
            action = "kit_new_action_user_logout"
        }
        // The broadcast goes through LocalBroadcastManager, so only receivers registered inside
        // this app get it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun broadcastTouristLogout() {
        //Fitbit
        FitbitAuthManager.setCredentials(null)
        ActivityStack.clearTask(this)
        val intent = Intent().apply {
            action = "action_logout_type_has_tourist"
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun broadcastNoTouristLogout() {
        //Fitbit
        FitbitAuthManager.setCredentials(null)
        ActivityStack.clearTask(this)
        val intent = Intent().apply {
            action = "action_logout_type_no_tourist"
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onClick(v: View?) {
        // A null view matches no branch and is ignored, as are ids other than the two links.
        when (v?.id) {
            R.id.terms_of_user -> {
                //用户协议
                startActivity(SingleWebViewActivity.getCallIntent(this, 0))
            }

            R.id.privacy_policy -> {
                //隐私协议
                startActivity(SingleWebViewActivity.getCallIntent(this, 1))
            }
        }
    }

    override val layoutResId: Int
        get() = R.layout.terms_activity

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, TermsActivity::class.java)
        }
    }
}
