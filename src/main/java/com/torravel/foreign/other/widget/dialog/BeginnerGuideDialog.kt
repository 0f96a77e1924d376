/*
 * Shows a paged beginner guide in a dialog. A GuidePagerAdapter is built with the theme colour
 * and, when a feature switch is on, gets one extra step before it is bound to a NoScrollViewPager.
 * The adapter then calls back to turn pages, and an image button closes the dialog.
 */
package com.torravel.foreign.other.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import com.enerplex.plus.R
import com.torravel.foreign.other.widget.viewpager.NoScrollViewPager
import features.FeatureSwitch as FeatureConfig
import guide.GuidePagerAdapter

/**
 * 新手引导弹框
 */
class BeginnerGuideDialog(context: Context, val themeColor: Int) :
    Dialog(context, R.style.dialogActivity) {

    companion object {
        /**
         * Flag values the adapter's listener compares against to choose the page direction.
         */
        const val NEXT_STEP = 0
        const val PREVIOUS_STEP = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_guide)

        // The back key cancels the dialog, but a touch outside it does not.
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(false)

        val context = context
        val guideStepAdapter = GuidePagerAdapter(context, themeColor)
        // The extra step is added before the adapter is set on the pager, so the pager counts it
        // from the first layout. One entry goes into each of the three lists together.
        if (FeatureConfig.isFeature06()) {
            guideStepAdapter.stepTexts.add(context.getString(R.string.beginner_guidance_step) + " 5")
            guideStepAdapter.stepContentResIds.add(R.string.beginner_guidance_step_five_title)
            guideStepAdapter.stepImages.add(
                    BitmapFactory.decodeResource(
                            context.resources, R.drawable.guide_step_six))
        }

        val viewPager = findViewById<NoScrollViewPager>(R.id.ev_guide_view)
        viewPager.adapter = guideStepAdapter

        // The adapter reports the page it was on and which direction to move
        guideStepAdapter.setListener { position, flag ->
            if (flag == NEXT_STEP) {
                // NEXT_STEP moves to position - 1 and any other flag moves to position + 1. For
                // example, from page 2 NEXT_STEP shows page 1.
                viewPager.currentItem = position - 1
            } else {
                viewPager.currentItem = position + 1
            }
        }

        val button = findViewById<ImageView>(R.id.iv_finish)
        button.setOnClickListener { dismiss() }


    }

}
