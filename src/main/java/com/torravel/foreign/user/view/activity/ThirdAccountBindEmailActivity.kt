/*
 * Lets a user who arrived through a third-party sign-in enter an existing email and password so
 * the two accounts can be merged. newIntent packs the platform and its OpenID as extras, initView
 * copies them into fields, and onConfirmClick validates the typed credentials, throttles repeat
 * taps and hands all four values to ThirdAccountHelper.mergeAccount. The activity is itself the
 * ThirdAccountBindView the helper reports to. goNextAfterMerge marks the account merged,
 * broadcasts a finish action and opens the next screen, chosen by feature switches and local login
 * state.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.enerplex.plus.R
import base.BaseActivity
import com.torravel.foreign.domain.user.repositoryImpl.LoginStatusRepository
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.toast.ToastMaker as ToastUtils
import com.torravel.foreign.other.widget.edittext.EditTextWithClear
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.utils.ThirdAccountHelper
import com.yolanda.health.qnbaselibrary.bar.StatusBarHelper
import shape.ShapeUtils
import features.FeatureSwitch
import ixnoRia.StringUtils
import account.ThirdAccountBindView
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * 第三方账号绑定邮箱界面
 */
class ThirdAccountBindEmailActivity : BaseActivity(), ThirdAccountBindView {
    
    // ==================== 核心依赖 ====================
    private val userRepository: UserRepositoryImpl by lazy { UserRepositoryImpl() }
    /**
     * The helper is created lazily on first use and receives this activity, which also serves as
     * its view, so its callbacks land in the overrides below.
     */
    private val thirdAccountHelper: ThirdAccountHelper by lazy { ThirdAccountHelper(this) }
    
    // ==================== UI组件引用 ====================
    private val emailEditText: EditTextWithClear
        get() = findViewById(R.id.emailEt)
    /**
     * These getters run findViewById on every access instead of caching, so each read returns the
     * view currently in the layout given by resId.
     */
    private val passwordEditText: EditTextWithClear
        get() = findViewById(R.id.passwordEt)
    private val confirmButton: Button
        get() = findViewById(R.id.confirmBtn)
    private val togglePasswordButton: ImageView
        get() = findViewById(R.id.passwordVisibleIv)
    private val titleLabel: TextView
        get() = findViewById(R.id.fillAccountTipTv)
    
    // ==================== 参数变量 ====================
    /**
     * 第三方平台类型
     */
    private var thirdParty: String = ""
    
    /**
     * 第三方平台的 OpenID
     */
    private var facebookOpenid: String = ""
    
    /**
     * 密码显示切换状态
     * true: 显示密码明文
     * false: 显示密码密文
     */
    private var passwordVisible: Boolean = false
    
    /**
     * 上次点击时间
     * 用于防止快速重复点击
     */
    private var lastClickTime: Long = 0L
    
    companion object {
        /**
         * 创建启动当前Activity的Intent
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            thirdParty: String,
            facebookOpenid: String
        ): Intent {
            // The two extra keys must match the strings read in initView. A mismatch leaves both
            // fields empty without any error.
            return Intent(context, ThirdAccountBindEmailActivity::class.java).apply {
                putExtra("extra_third_party", thirdParty)
                putExtra("extra_third_party_openid", facebookOpenid)
            }
        }
    }
    
    // ==================== 生命周期方法 ====================
    
    override fun onIntentReceived(intent: Intent) {
    }
    
    override fun initView() {
        super.initView()
        
        // 设置标题栏
        setupTitleBar()
        
        // 从Intent中获取第三方登录信息
        thirdParty = intent.getStringExtra("extra_third_party") ?: ""
        // A missing extra becomes an empty string, and that empty value is passed on unchanged to
        // mergeAccount.
        facebookOpenid = intent.getStringExtra("extra_third_party_openid") ?: ""
        
        // 设置样式
        setupStyles()
        
        // 设置事件监听
        setupListeners()
    }
    
    override val resId: Int
        get() = R.layout.activity_third_account_bind_email
    
    /**
     * The status bar is set up in two separate builder chains, one for colour and dark icons and
     * one for fitsSystemWindows, and each chain ends with its own init call.
     */
    override fun setupStatusBar() {
        StatusBarHelper.with(this)
            .statusBarColor(R.color.color_gray_eeeeee)
            .statusBarDarkFont(true)
            .init()
        
        StatusBarHelper.with(this)
            .fitsSystemWindows(true)
            .init()
    }
    
    // ==================== 私有方法 ====================
    
    /**
     * 设置标题栏
     */
    private fun setupTitleBar() {
        // If titleBar is null, no title, colour or back handling is set. When it is present, the
        // left button only finishes this screen.
        titleBar?.apply {
            titleTv.text = this@ThirdAccountBindEmailActivity.resources.getString(R.string.merge_account)
            titleTv.setTextColor(Color.BLACK)
            backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
            setOnLeftClickListener {
                finish()
            }
        }
    }
    
    /**
     * 设置样式
     */
    private fun setupStyles() {
        // 设置密码格式化
        passwordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
        
        // 设置标题文本
        titleLabel.text = getString(R.string.fill_existing_account)
    }
    
    /**
     * 设置按钮背景
     */
    override fun setupButtonBackground() {
        super.setupButtonBackground()
        // This runs after the base implementation, so the background built from themeColor
        // replaces whatever the base set on the confirm button.
        confirmButton.background = ShapeUtils.createBackground(themeColor())
    }
    
    /**
     * 设置事件监听
     */
    private fun setupListeners() {
        // 确认按钮
        confirmButton.setOnClickListener { onConfirmClick(it) }
        
        // 显示/隐藏密码按钮
        togglePasswordButton.setOnClickListener { onTogglePasswordVisibility(it) }
    }
    
    // ==================== ThirdAccountBindView 回调 ====================
    
    override fun onCredentialsReady(thirdParty: String, facebookOpenid: String, email: String, password: String) {
        // Only the platform and the OpenID are forwarded; the email and password arguments are not
        // used here.
        thirdAccountHelper.checkThirdPartyBinding(thirdParty, facebookOpenid)
    }
    
    /**
     * This callback and the two below are empty, so merge-required, email-status and empty-result
     * reports cause nothing on this screen.
     */
    override fun onMergeRequired(thirdParty: String, facebookOpenid: String, email: String) {
    }
    
    override fun onEmailStatusChecked(email: String, thirdParty: String, facebookOpenid: String, allowLoginFlag: Boolean, emailPresentFlag: Boolean) {
    }
    
    override fun onEmptyResult() {
    }
    
    /**
     * 确认按钮点击
     */
    private fun onConfirmClick(view: View) {
        val email = emailEditText.text.toString()
        val password = passwordEditText.text.toString()
        
        // 验证邮箱和密码
        var errorMessage: String = when {
            // The checks run in this order and the first match wins. For example, an empty email
            // together with an empty password reports only the email-empty message. Format is
            // checked only after a field is known to be non-blank.
            StringUtils.isBlank(email) -> resources.getString(R.string.RegisterViewController_emailIsEmpty)
            StringUtils.isNotBlank(email) && !StringUtils.isValidEmail(email) -> resources.getString(R.string.register_email_error)
            StringUtils.isBlank(password) -> resources.getString(R.string.RegisterViewController_passwordIsEmpty)
            !StringUtils.isBlank(password) && !StringUtils.isValidPassword(password) -> resources.getString(R.string.password_format_error)
            else -> ""
        }
        
        // Validation runs before the throttle, so a rejected tap does not update lastClickTime and
        // cannot cause the next valid tap to be throttled.
        if (errorMessage.isNotEmpty()) {
            ToastUtils.show(this, errorMessage)
            return
        }
        
        // 防抖处理
        if (isFastClick()) {
            // A tap within a second of the last accepted tap is dropped silently, with no toast.
            return
        }
        
        // 使用已有邮箱和密码合并账号
        thirdAccountHelper.mergeAccount(
            thirdParty,
            facebookOpenid,
            email,
            password
        )
    }
    
    /**
     * 密码显示切换
     */
    private fun onTogglePasswordVisibility(view: View) {
        // passwordVisible starts false, which matches the masked transformation set in
        // setupStyles. The first tap therefore shows plain text and the open icon.
        if (passwordVisible) {
            // 显示密码密文
            togglePasswordButton.setImageBitmap(
                createToggleIcon(R.drawable.password_close)
            )
            passwordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            passwordVisible = false
        } else {
            // 显示密码明文
            togglePasswordButton.setImageBitmap(
                createToggleIcon(R.drawable.password_open)
            )
            passwordEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            passwordVisible = true
        }
    }
    
    /**
     * 创建切换图标
     */
    private fun createToggleIcon(resourceId: Int): Bitmap? {
        // The drawable is decoded again on every toggle and passed with themeColor to
        // ImageUtils.replaceColorPix. The declared return type allows null.
        val originalBitmap = BitmapFactory.decodeResource(resources, resourceId)
        return ImageUtils.replaceColorPix(themeColor(), originalBitmap)
    }
    
    /**
     * 账号合并完成后跳转下一页面
     */
    override fun goNextAfterMerge() {
        // The merge flag and the broadcast come before any branch, so every path records the merge
        // and signals the listeners of that action. This activity is not finished here.
        UserModel.setAccountMerged(true)
        LocalBroadcastManager.getInstance(this@ThirdAccountBindEmailActivity)
            .sendBroadcast(Intent("action_account_merge_activity_finish"))
        // With account merging off, the sync guide always opens. With it on, a local user goes to
        // the sync guide. Otherwise, feature 19 first marks the owner user's serverId as synced
        // and then opens the sync guide. If neither applies, the update warning screen opens with
        // its default URL.
        if (FeatureSwitch.isAccountMergeEnabled()) {
            val loginStatusRepository = LoginStatusRepository
            if (loginStatusRepository.hasLocalUser()) {
                openActivity(SyncMeasureGuideActivity.createIntent(this@ThirdAccountBindEmailActivity))
            } else if (FeatureSwitch.isFeature19()) {
                val userId = userRepository.findOwnerUser().serverId
                // The owner user's serverId is passed to updateUserSync with true and 0 before the
                // guide is opened.
                loginStatusRepository.updateUserSync(userId, true, 0)
                openActivity(SyncMeasureGuideActivity.createIntent(this@ThirdAccountBindEmailActivity))
            } else {
                openActivity(
                    UpdateWarnActivity.newIntent(
                        this@ThirdAccountBindEmailActivity,
                        UpdateWarnActivity.getDefaultUrl()
                    )
                )
            }
        } else {
            openActivity(SyncMeasureGuideActivity.createIntent(this@ThirdAccountBindEmailActivity))
        }
    }
    
    /**
     * Exposes this activity as the Context that the ThirdAccountBindView interface requires.
     */
    override val ctx: Context
        get() = this@ThirdAccountBindEmailActivity
    
    /**
     * 防止快速重复点击
     * 如果用户在1秒内多次点击，只处理第一次点击
     */
    fun isFastClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        // A tap counts as fast only when 0 < now − lastClickTime < 1000 ms, and only a non-fast
        // tap updates lastClickTime. Example: a tap accepted at 5000 ms, then a tap at 5600 gives
        // 600 and is dropped. A tap at 6100 gives 1100 and is accepted, because the dropped tap
        // did not reset the window.
        val timeInterval = currentTime - lastClickTime
        
        // 判断点击间隔是否小于1000毫秒
        if (0 < timeInterval && timeInterval < 1000) {
            // With lastClickTime at 0 the first tap is always accepted. A gap of exactly 0, or a
            // negative gap after a clock change, is also treated as not fast.
            return true
        }
        
        // 更新最后点击时间
        lastClickTime = currentTime
        return false
    }
}
