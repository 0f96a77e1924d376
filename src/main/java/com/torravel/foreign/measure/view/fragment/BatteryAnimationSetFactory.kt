/*
 * Builds a pulse animation from three scale steps pivoted on the view centre, which share one
 * interpolator: shrink to 0.6, grow to 1.3, then settle back to full size.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

object BatteryAnimationSetFactory : () -> AnimationSet {
  override fun invoke() : AnimationSet {
      val anim = AnimationSet(true)
      var sa = ScaleAnimation(1f, 0.6f, 1f, 0.6f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)

      sa.duration = 1000
      anim.addAnimation(sa)
      // This step starts at 500 ms and overlaps the second half of the shrink. It ends at 1500 ms,
      // when the settle step begins.
      sa = ScaleAnimation(0.6f, 1.3f, 0.6f, 1.3f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
      sa.startOffset = 500
      sa.duration = 1000
      anim.addAnimation(sa)
      sa = ScaleAnimation(1.3f, 1f, 1.3f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
      sa.duration = 300
      sa.startOffset = 1500
      anim.addAnimation(sa)
      return anim
  }
}
