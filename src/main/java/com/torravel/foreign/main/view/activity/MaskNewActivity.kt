package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.ViewGroup

import com.enerplex.plus.R
import com.torravel.health.base.BaseActivity

import o0oOO.enerOenero0_2

import org.jetbrains.anko.enerOener00o0_2
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.o0ooOOo_2
import org.jetbrains.anko.oener0OO0_2

class MaskNewActivity : BaseActivity() {

    companion object {
        const val KEY_RES: String = "key_res"
        fun newIntent(context: Context, res: IntArray): Intent {
            return Intent(context, MaskNewActivity::class.java)
                .putExtra(KEY_RES, res)
        }

        private fun showFirstMask(act: MaskNewActivity, res: IntArray) {
            o0ooOOo_2.OooO0O0(act.rootView, res[0])
        }
    }

    lateinit var rootView: ViewGroup

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_bottom_exit)
    }

    override fun onCreate() {
        overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_bottom_exit)
        // The caller must pass a non-empty array under KEY_RES. A missing extra throws here, and
        // an empty one fails at res[0].
        val res = intent.getIntArrayExtra(KEY_RES)!!
        var index = 0

        val handle = Handler()
        // Posted rather than called directly, so the first mask is shown on a later turn of the
        // main loop, after onCreate returns.
        handle.post({ showFirstMask(this, res) })

        // Each tap shows the next mask; the tap on the last one closes the screen.
        rootView.setOnClickListener {
            // index is the mask on screen. With three masks, two taps show res[1] and res[2], and
            // the third tap closes.
            if (index == res.size - 1) {
                finish()
            } else {
                o0ooOOo_2.OooO0O0(rootView, res[++index])
            }
        }
    }

    override fun createLayout() {
        val factory: enerOenero0_2<Context, oener0OO0_2> = enerOener00o0_2.enerO00O00oO_3.enerSyvaNix()
        val lin = factory.OoooO0O(AnkoInternals.wrapContextIfNeeded(this, 0))
        lin.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        lin.setBackgroundColor(Color.TRANSPARENT)
        AnkoInternals.addView(this, lin)

        rootView = lin
    }
}
