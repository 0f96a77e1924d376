/*
 * Shows a fixed introduction layout whose two circle images and tip_title take the current theme
 * colour. Its views are reached through Kotlin synthetic properties, and the status bar is set up
 * with light icons.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.yolanda.health.qnbaselibrary.bar.StatusBarHelper
import kotlinx.android.synthetic.main.activity_use_height_device_introduce.*
import org.jetbrains.anko.imageResource

class UseIntroduceActivity : BaseActivity() {
    override val resId: Int
        get() = R.layout.activity_use_height_device_introduce

    override fun initView() {
        // titleBar and backBtn are accessed with safe calls, so the back icon is set only when
        // both exist.
        titleBar?.backBtn?.imageResource = R.drawable.btn_back
        circleImageView1.setImageDrawable(ColorDrawable(this.getThemeColor()))
        circleImageView2.setImageDrawable(ColorDrawable(this.getThemeColor()))
    }

    /**
     * The base runs first, then tip_title gets the theme colour as its background.
     */
    override fun initThemeColor() {
        super.initThemeColor()
        tip_title.setBackgroundColor(this.getThemeColor())
    }

    /**
     * darkFont(false) requests light status-bar icons. super is not called, so this setup replaces
     * the base one rather than extending it.
     */
    override fun setupStatusBar() {
        StatusBarHelper.with(this)
                .statusBar()
                .darkFont(false)
                .apply()
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, UseIntroduceActivity::class.java)
        }
    }
}
