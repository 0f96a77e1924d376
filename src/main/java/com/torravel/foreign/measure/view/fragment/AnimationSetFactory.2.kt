package com.torravel.foreign.measure.view.fragment

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

object AnimationSetFactory : () -> AnimationSet {
    override fun invoke(): AnimationSet {
        // Passing true makes all three scales share this set's interpolator; every step pivots on
        // the view centre.
        return AnimationSet(true).apply {
            // Timeline: shrink to 0.6 over 0–1000 ms, grow to 1.3 over 500–1500 ms, settle back to
            // 1 over 1500–1800 ms.
            addAnimation(
                ScaleAnimation(
                    1f,
                    0.6f,
                    1f,
                    0.6f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                ).apply {
                    duration = 1000
                }
            )
            addAnimation(
                ScaleAnimation(
                    0.6f,
                    1.3f,
                    0.6f,
                    1.3f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                ).apply {
                    startOffset = 500
                    duration = 1000
                }
            )
            addAnimation(
                ScaleAnimation(
                    1.3f,
                    1f,
                    1.3f,
                    1f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                ).apply {
                    duration = 300
                    startOffset = 1500
                }
            )
        }
    }
}
