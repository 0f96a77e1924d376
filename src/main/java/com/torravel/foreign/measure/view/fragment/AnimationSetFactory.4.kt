package com.torravel.foreign.measure.view.fragment

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

/**
 * 动画集合工厂
 *
 * 用于 MeasureFragment2
 */
internal object AnimationSetFactory : () -> AnimationSet {
    override fun invoke(): AnimationSet {
        // true makes all three scales share the set's interpolator.
        return AnimationSet(true).apply {
            val gone = ScaleAnimation(
                1f, 0.6f, 1f, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            gone.duration = 1000
            this.addAnimation(gone)
            val large = ScaleAnimation(
                0.6f, 1.3f, 0.6f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            // Starts at 500 ms, halfway through gone, so the two scales overlap from 500 to 1000
            // ms.
            large.startOffset = 500
            large.duration = 1000
            this.addAnimation(large)
            val normal = ScaleAnimation(
                1.3f, 1f, 1.3f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            // Starts when large ends (500 + 1000 = 1500 ms), so the set runs 1800 ms.
            normal.startOffset = 1500
            normal.duration = 300
            this.addAnimation(normal)
        }
    }
}
