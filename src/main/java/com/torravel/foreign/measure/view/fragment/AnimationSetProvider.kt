/*
 * Builds a pulsing scale animation and returns a new AnimationSet on every call, so no animation
 * instance is shared between callers. Three ScaleAnimations pivot on the view's centre and are
 * placed in time by their start offsets. They shrink from 1 to 0.6 over 0–1000 ms, grow from 0.6
 * to 1.3 over 500–1500 ms, then settle from 1.3 back to 1 over 1500–1800 ms.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

internal object AnimationSetProvider : () -> AnimationSet {
    override fun invoke(): AnimationSet {
        // Passing true makes the children share the set's interpolator.
        return AnimationSet(true).apply {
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
                    // The grow phase starts halfway through the shrink, so the two overlap from
                    // 500 to 1000 ms.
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
