/*
 * Builds a new pulse animation on each call: three scale steps pivot on the view's centre and
 * share one interpolator.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

private object ScaleAnimationSetProvider : () -> AnimationSet {
    override fun invoke(): AnimationSet = AnimationSet(true).apply {
        // Shrinks to 0.6 over 0 to 1000 ms.
        addAnimation(ScaleAnimation(1f, 0.6f, 1f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000
        })

        // Grows to 1.3 over 500 to 1500 ms, overlapping the shrink.
        addAnimation(ScaleAnimation(0.6f, 1.3f, 0.6f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            startOffset = 500
            duration = 1000
        })

        // Returns to 1 over 1500 to 1800 ms.
        addAnimation(ScaleAnimation(1.3f, 1f, 1.3f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 300
            startOffset = 1500
        })
    }
}
