package base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torravel.foreign.base.BasePresenter

/**
 * Base of the screens reached before or around sign-in (welcome, login, register, first-run
 * unit choice, ...): the app's base activity without the signed-in check, plus the hooks these
 * screens fill in. A screen gives its layout as getLayoutResId()/resId, or builds it in
 * buildLayout() when it has none.
 */
open class BaseActivity : com.torravel.foreign.base.view.activity.BaseActivity(), BasePresenter.View {

    override val needLogin: Boolean
        get() = false

    override val ctx: Context
        get() = this

    override fun startActivity(intent: Intent) {
        super<com.torravel.foreign.base.view.activity.BaseActivity>.startActivity(intent)
    }

    fun themeColor(): Int = getThemeColor()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before the views are set up in initView.
        onIntentReceived(intent)
        super.onCreate(savedInstanceState)
    }

    protected open fun onIntentReceived(intent: Intent) {
    }

    override fun refreshTheme() {
        super.refreshTheme()
        applyButtonStyles()
        setupButtonBackground()
        setButtonBackground()
    }

    /** Colours the screen's buttons with the theme colour. */
    protected open fun applyButtonStyles() {
    }

    protected open fun setupButtonBackground() {
    }

    protected open fun setButtonBackground() {
    }

    /** Colour of a screen's bottom action button: the theme colour. */
    val bottomBtnColor: Int
        get() = themeColor()

    open fun openActivity(intent: Intent) {
        startActivity(intent)
    }

    open fun startActivity1(intent: Intent) {
        startActivity(intent)
    }
}
