/*
 * Shows a list of sync guides and routes the user onward from it. initView reads the register
 * flag, asks the presenter for the guide list and attaches the adapter, and the presenter hands
 * the list back through showGuideList. Tapping a row opens a screen chosen by its position. The
 * bottom button and the back key both go to the main screen in a cleared task.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import baseui.TitleBarActivity
import com.torravel.foreign.domain.measure.repository.DeviceRepository
import com.torravel.foreign.main.view.adapter.SyncGuideAdapter
import com.torravel.foreign.other.widget.recycleview.divider.DividerDecoration
import com.torravel.foreign.system.view.activity.FitBitActivity
import com.torravel.foreign.system.view.activity.GoogleFitActivity
import com.torravel.foreign.system.view.activity.SHealthActivity
import theme.ThemeUtils
import kotlinx.android.synthetic.main.activity_sync_guide.*
import org.jetbrains.anko.dip
import syncguide.SyncGuideItem
import syncguide.SyncGuideView
import syncguide.SyncMeasureGuidePresenter

/**
 * 同步指引界面
 */
class SyncMeasureGuideActivity : TitleBarActivity(), SyncGuideView {

    private val torraVelDeviceRepository by lazy { DeviceRepository() }

    companion object {
        private const val EXTRA_IS_REGISTER = "key_is_register"

        /**
         * isRegister defaults to false, so callers that omit it get the login intent in
         * navigateToMain.
         */
        fun createIntent(context: Context, isRegister: Boolean = false): Intent {
            return Intent(context, SyncMeasureGuideActivity::class.java)
                .putExtra(EXTRA_IS_REGISTER, isRegister)
        }
    }

    /**
     * Lazily built, so it exists when initView first calls loadGuideList.
     */
    val present by lazy { SyncMeasureGuidePresenter(this) }

    /**
     * Rows are mapped by position alone: 0 opens FitBit, 1 Google Fit and 2 S Health, while any
     * other position gives null and nothing starts, so the list order must match.
     */
    val syncGuideAdapter by lazy {
        SyncGuideAdapter(this, themeColor()) { guide, position ->
            val intent = when (position) {
                0 -> FitBitActivity.createIntent(ctx)
                1 -> GoogleFitActivity.createIntent(ctx)
                2 -> SHealthActivity.newIntent(ctx)
                else -> null
            }
            if (intent != null) startActivity(intent)
        }
    }

    // 是否注册
    var isRegister = false

    override val resId: Int
        get() = com.enerplex.plus.R.layout.activity_sync_guide

    override fun initView() {
        // Read first in initView so that navigateToMain, reachable from the button or the back
        // key, sees the value passed in the intent.
        isRegister = intent.getBooleanExtra(EXTRA_IS_REGISTER, false)
        present.loadGuideList()

        syncGuideRv.layoutManager = LinearLayoutManager(this)
        syncGuideRv.overScrollMode = View.OVER_SCROLL_NEVER
        syncGuideRv.adapter = syncGuideAdapter
        // Dividers are 25 dp tall and are drawn after the last row too.
        syncGuideRv.addItemDecoration(DividerDecoration.Builder()
                .size(dip(25))
                .color(resources.getColor(com.enerplex.plus.R.color.list_divider_color))
                .showLastDivider(true)
                .build())

        syncGuideBtn.setOnClickListener {
            navigateToMain()
        }
    }

    override fun initViewState() {
        syncGuideBtn.background = ThemeUtils.createButtonBackground(themeColor())
        titleBar()?.let { it.setTitleText(getString(com.enerplex.plus.R.string.title_cooperative_application)) }
        titleBar()?.backBtn?.visibility = View.GONE
    }

    override fun onIntentReceived(intent: Intent) {
    }

    /**
     * 监听物理返回按键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed and turned into navigation to the main screen, so this screen is never
        // simply popped; other keys keep their default handling.
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                navigateToMain()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * 导航到主界面
     */
    private fun navigateToMain() {
        val intent = if (isRegister) {
            MainActivity.createRegisterIntent(this, true)
        } else {
            MainActivity.createLoginIntent(this, true)
        }
        // NEW_TASK with CLEAR_TASK drops the existing back stack, this screen included, so back
        // from the main screen cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity3(intent)
    }

    override val ctx: Context get() = this

    /**
     * The presenter calls this with the loaded guides, which are then passed to the adapter.
     */
    override fun showGuideList(listData: MutableList<SyncGuideItem>) {
        syncGuideAdapter.updateList(listData)
    }
}
