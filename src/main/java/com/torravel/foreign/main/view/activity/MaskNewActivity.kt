/*
 * Shows a series of drawables, passed in as an IntArray extra, as full-screen backgrounds one at a
 * time, with a bottom slide transition on entry and exit. buildLayout creates the transparent
 * full-size container stored in rootView, and initView relies on it already being set because the
 * field is lateinit.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.ViewGroup

import com.enerplex.plus.R
import com.torravel.health.base.BaseActivity

import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.internals.AnkoInternals

class MaskNewActivity : BaseActivity() {

    companion object {
        const val KEY_RES: String = "key_res"
        fun newIntent(context: Context, res: IntArray): Intent {
            return Intent(context, MaskNewActivity::class.java)
                .putExtra(KEY_RES, res)
        }

        private fun showFirstMask(act: MaskNewActivity, res: IntArray) {
            act.rootView.backgroundResource = res[0]
        }
    }

    lateinit var rootView: ViewGroup

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_bottom_exit)
    }

    override fun initView() {
        overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_bottom_exit)
        // The !! throws if the extra is absent.
        val res = intent.getIntArrayExtra(KEY_RES)!!
        var index = 0

        val handle = Handler()
        // The first mask is set in a posted message, so it runs after initView returns.
        handle.post({ showFirstMask(this, res) })

        // Each tap shows the next mask; the tap on the last one closes the screen.
        rootView.setOnClickListener {
            // With three masks, taps show indices 1 and 2, and the third tap finishes.
            if (index == res.size - 1) {
                finish()
            } else {
                rootView.backgroundResource = res[++index]
            }
        }
    }

    override fun buildLayout() {
        // This container becomes rootView.
        val lin = _LinearLayout(AnkoInternals.wrapContextIfNeeded(this, 0))
        lin.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        lin.setBackgroundColor(Color.TRANSPARENT)
        AnkoInternals.addView(this, lin)

        rootView = lin
    }
}
