package com.torravel.foreign.measure.view.fragment

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

internal object AnimationSetFactory : () -> AnimationSet {
    override fun invoke(): AnimationSet {
        // True makes all three scales share the set's interpolator.
        return AnimationSet(true).apply {
            // Each call builds a fresh set, all pivoting on the view centre.
            val scaleAnimation0 = ScaleAnimation(
                1f, 0.6f, 1f, 0.6f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f).apply {
                duration = 1000
            }
            addAnimation(scaleAnimation0)
            val scaleAnimation1 = ScaleAnimation(
                0.6f, 1.3f, 0.6f, 1.3f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f).apply {
                // Overlaps the shrink from 500 to 1000 ms; the scales compose, so they multiply
                // there.
                startOffset = 500
                duration = 1000
            }
            addAnimation(scaleAnimation1)
            val scaleAnimation2 = ScaleAnimation(
                1.3f, 1f, 1.3f, 1f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f).apply {
                // Settles from 1.3 back to 1 over 1500 to 1800 ms.
                startOffset = 1500
                duration = 300
            }
            addAnimation(scaleAnimation2)
        }
    }
}
