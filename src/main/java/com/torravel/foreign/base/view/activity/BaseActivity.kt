package com.torravel.foreign.base.view.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import baseview.BaseView
import butterknife.ButterKnife
import com.enerplex.plus.R
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.domain.other.data.LanguageUtils
import com.torravel.foreign.system.view.widget.DeviceLocker
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.User
import com.yolanda.health.qnbaselibrary.utils.QNLUtils
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Base screen for the app. In onCreate it checks the stored user when needLogin is true. It then
 * inflates resId, or calls buildLayout when resId is 0, and runs initView, initData and
 * refreshTheme in that order, so subclasses override those hooks instead of onCreate.
 */
open class BaseActivity : FragmentActivity(), BaseView {

    open var titleBar: TitleBar? = null

    /**
     * Stays 0 until onCreate assigns it just before initView, so buildLayout and ButterKnife-bound
     * code running earlier still see 0.
     */
    protected var negativeThemeColor: Int = 0

    /**
     * Assigned only when needLogin is true. Because it is lateinit, reading it in a screen that
     * returns false throws UninitializedPropertyAccessException.
     */
    lateinit var curUser: User

    val deviceLocker: DeviceLocker by lazy {
        (application as BaseApplication).deviceManager
    }

    /**
     * Built on first access and not cancelable, so the back key cannot dismiss it; its message
     * starts empty.
     */
    val progressDialog:ProgressDialog by lazy {
        ProgressDialog(this).apply {
            setCancelable(false)
            setMessage("")
        }

    }

    protected val applicationThemeColor: Int
        get() = (application as BaseApplication).themeColor

    protected val applicationNegativeThemeColor: Int
        get() = (application as BaseApplication).invertedThemeColor

    /**
     * 是否需要当前用户才能见这个页面,默认true
     *
     * **/
    open val needLogin: Boolean
        get() = true


    /**
     * A value of 0 here, passed on through resId, tells onCreate to call buildLayout instead of
     * setContentView.
     */
    protected open val layoutResId: Int
        get() = 0

    /** Same as layoutResId, under the name most screens override. */
    protected open val resId: Int
        get() = layoutResId

    protected fun showToast(message: String){
        com.torravel.foreign.other.toast.ToastMaker.show(this,message)
    }

    /**
     * Finishes the current screen right after starting the new one, so the user cannot go back to
     * it.
     */
    override fun startActivity3(intent: Intent) {
        startActivity(intent)
        finish()
    }

    /**
     * On each ACTION_DOWN, hides the keyboard when a focused EditText exists and the touch lands
     * outside it. The event still goes to super, so the touched view receives it as well.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val currentFocus = currentFocus
            if (isTouchOutside(currentFocus, ev)) {
                // The !! holds because isTouchOutside returns true only for a non-null EditText.
                hideSoftInput(currentFocus!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 判断是否点击了输入框之外的区域
     */
    protected open fun isTouchOutside(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            // The comparisons are strict, so the edges count as outside. For example, a field at
            // left 10 with width 100 gives right 110, and a touch at x 10 or x 110 returns true.
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

     fun hideKeyboard() {
        val view = currentFocus
        if (view != null) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    protected open fun hideSoftInput(binder: IBinder?) {
        if (binder != null) {
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    fun showKeyboard(editText: EditText) {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //强制显示软键盘
        manager.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
        //切换软键盘显示状态
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Runs init on the new TitleBar before adding it to the parent, then applies the theme color.
     * If init set no layout params, it gives the bar match_parent in both directions, and it
     * stores the bar in titleBar.
     */
    inline fun ViewManager.createTitleBar(init: TitleBar.() -> Unit): TitleBar {
        val viewFactory = titleBarFactory
        val themeColor = getThemeColor()
        val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)
        val ret = viewFactory(ctx)
        ret.init()
        AnkoInternals.addView(this, ret)
        ret.initThemeColor(getThemeColor())
        if (ret.layoutParams == null) ret.layoutParams = ViewGroup.LayoutParams(org.jetbrains.anko.matchParent, org.jetbrains.anko.matchParent)
        titleBar = ret
        return ret
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a token, broadcasts the logout action locally and returns before any layout is
        // set. The screen then stays empty, and initView, initData and refreshTheme never run.
        if (needLogin){
            curUser = User.EMPTY
            curUser.load()
            if(curUser.token == null){
                val intent = Intent("kit_new_action_user_logout")
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent)
                return
            }
        }

        if (resId != 0) {
            setContentView(resId)
            ButterKnife.bind(this)
            // Layouts without R.id.titleBar leave this null, and the safe calls below then skip
            // the back-button wiring.
            titleBar=findViewById(R.id.titleBar)
            titleBar?.backBtn?.setOnClickListener{
                hideKeyboard()
                finish()
            }
        } else {
            buildLayout()
        }

        negativeThemeColor = applicationNegativeThemeColor
        initView()
        initData()
        refreshTheme()
    }

    protected open fun setupStatusBar() {
        com.yolanda.health.qnbaselibrary.bar.BarManager.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f).init()
        com.yolanda.health.qnbaselibrary.bar.BarManager.with(this)
                .keyboardEnable(true).init()
    }

    /**
     * Status bar setup runs here, after onCreate, so a subclass override of setupStatusBar takes
     * effect when the window attaches.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        QNLUtils.setupWindow(this)
        this.setupStatusBar()
    }

    override fun onResume() {
        super.onResume()
        // With the base getThemeColor, both sides read the same application field, so refreshTheme
        // runs here only when a subclass overrides getThemeColor with a different color.
        if (getThemeColor() != applicationThemeColor) {
            refreshTheme()
        }
        if (needLogin){
            // The first access to the lazy deviceLocker, here or elsewhere, fetches it from
            // BaseApplication.
            deviceLocker.resume()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Wraps the incoming context with the chosen locale before the activity uses it, so its
     * resources resolve in that language.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LanguageUtils.attachLocale(newBase))
    }

    override fun getContext(): Context {
        return this
    }

    override fun launchActivity(intent: Intent) {
        startActivity(intent)
    }

    fun navigateBack() {
        onBackPressed()
    }

    override fun getThemeColor(): Int {
        return (application as BaseApplication).themeColor
    }

    /** Builds the views in code (anko) when there is no layout resource. */
    protected open fun buildLayout() {
    }

    protected open fun initView() {
       //nothing
    }

    protected open fun initData() {
    }

    /**
     * Called at the end of onCreate and from onResume; by default it only re-runs initThemeColor.
     */
    protected open fun refreshTheme() {
        initThemeColor()
    }

    protected open fun initThemeColor() {
    }

    companion object {
        /**
         * Used by createTitleBar to construct each bar; it lives in the companion, so every screen
         * shares the same factory.
         */
        val titleBarFactory = {ctx: Context ->  TitleBar(ctx)}

    }
}
