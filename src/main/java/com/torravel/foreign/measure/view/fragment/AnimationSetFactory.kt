/*
 * Builds a new pulse animation each time it is invoked: the view shrinks, swells past its size,
 * then settles back, always scaling around its own centre.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

internal object AnimationSetFactory : () -> AnimationSet {
    override fun invoke(): AnimationSet {
        // Passing true makes every child scale step use the set's interpolator.
        val animationSet = AnimationSet(true)
        val sa1 = ScaleAnimation(
            1.0f, 0.6f, 1.0f, 0.6f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        sa1.duration = 1000
        animationSet.addAnimation(sa1)

        val sa2 = ScaleAnimation(
            0.6f, 1.3f, 0.6f, 1.3f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        // With offset 500 and duration 1000 this step runs from 500 to 1500 ms, overlapping the
        // second half of the first step, and the set combines the scales of running children.
        sa2.startOffset = 500
        sa2.duration = 1000
        animationSet.addAnimation(sa2)

        val sa3 = ScaleAnimation(
            1.3f, 1.0f, 1.3f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        sa3.duration = 300
        // Runs from 1500 to 1800 ms, so the set finishes around 1800 ms.
        sa3.startOffset = 1500
        animationSet.addAnimation(sa3)
        return animationSet
    }
}
