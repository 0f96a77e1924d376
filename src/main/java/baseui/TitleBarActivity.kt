package baseui

import com.torravel.foreign.titlebar.TitleBar

/**
 * A screen with a title bar (a TitleBar with id titleBar in its layout). initViewState sets
 * the theme-coloured state of its views, after initView and again when the theme is refreshed.
 */
open class TitleBarActivity : base.BaseActivity() {

    fun titleBar(): TitleBar? = titleBar

    protected open fun initViewState() {
    }

    override fun initThemeColor() {
        super.initThemeColor()
        initViewState()
    }
}
