package com.torravel.foreign.measure.view.fragment

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

object AnimationSetFactory : () -> AnimationSet {
    override fun invoke(): AnimationSet {
        // true makes every child share this set's interpolator.
        return AnimationSet(true).apply {
            // All three scales pivot at the view centre. Timeline: 1→0.6 over 0–1000 ms, 0.6→1.3
            // over 500–1500 ms, 1.3→1 over 1500–1800 ms.
            val scaleAnimation = ScaleAnimation(
                1f, 0.6f, 1f, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
            scaleAnimation.duration = 1000
            addAnimation(scaleAnimation)

            val scaleAnimation1 = ScaleAnimation(
                0.6f, 1.3f, 0.6f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
            scaleAnimation1.startOffset = 500
            scaleAnimation1.duration = 1000
            addAnimation(scaleAnimation1)

            val scaleAnimation2 = ScaleAnimation(
                1.3f, 1f, 1.3f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
            scaleAnimation2.duration = 300
            scaleAnimation2.startOffset = 1500
            addAnimation(scaleAnimation2)
        }
    }

}
