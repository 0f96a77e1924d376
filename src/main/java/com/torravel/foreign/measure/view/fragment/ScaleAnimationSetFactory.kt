/*
 * Builds a three-stage pulse that scales around the view's centre: it shrinks to 0.6, grows to
 * 1.3, then settles back to 1, over about 1.8 s in total. Each call returns a new AnimationSet,
 * and passing true makes its children share one interpolator.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

/**
 * 提供一个AnimationSet 可以让动画播放多个阶段
 */
object ScaleAnimationSetFactory : () -> AnimationSet {
    override fun invoke(): AnimationSet {
        //动画集
        val animationSet = AnimationSet(true)
        //以自身中心缩放，从1缩小到0.6
        val scaleAnimation1 = ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f,Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f)
        //持续时间
        scaleAnimation1.duration = 1000
        //加入到动画集中
        animationSet.addAnimation(scaleAnimation1)

        val scaleAnimation2 = ScaleAnimation(0.6f, 1.3f, 0.6f, 1.3f,Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f)
        // This stage starts 500 ms in, so it overlaps the second half of the first stage and ends
        // at 1500 ms.
        scaleAnimation2.startOffset = 500
        scaleAnimation2.duration = 1000
        animationSet.addAnimation(scaleAnimation2)

        val scaleAnimation3 = ScaleAnimation(1.3f, 1f, 1.3f, 1f,Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation3.duration = 300
        // This stage begins at 1500 ms, just as the second one ends, and finishes at 1800 ms.
        scaleAnimation3.startOffset = 1500
        animationSet.addAnimation(scaleAnimation3)
        return animationSet
    }
}
