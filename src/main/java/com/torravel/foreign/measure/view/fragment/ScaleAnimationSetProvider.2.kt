package com.torravel.foreign.measure.view.fragment

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

internal object ScaleAnimationSetProvider : () -> AnimationSet {
    override fun invoke(): AnimationSet {
        // true makes all three scales share the set's interpolator.
        val animationSet = AnimationSet(true)
        val sx = 1f//初始化x轴缩放比例数
        val sy = 1f//初始化y轴缩放比例
        val tx = 0.6f//缩小后的x比例
        val ty = 0.6f//缩小后的y比例
        val pivotX: Int = Animation.RELATIVE_TO_SELF//x轴坐标类型
        val pivotXValue = 0.5f//x坐标和类型对应的数值
        val pivotY: Int = Animation.RELATIVE_TO_SELF
        val pivotYValue = 0.5f//y对应类型和坐标值
        val scaleAnimation1 = ScaleAnimation(sx, tx, sy, ty, pivotX, pivotXValue, pivotY, pivotYValue)//定义缩小动画

        scaleAnimation1.duration = 1000//设置动画时间
        animationSet.addAnimation(scaleAnimation1)
        val newtx = 0.6f//缩小的x比例
        val newty = 0.6f//缩小y比例
        val newsx = 1.3f//放大后的x比例
        val newsy = 1.3f//放大后的y比例
        //创建第二个伸缩组件，从第一个的缩小状态放大
        val scaleAnimation2 = ScaleAnimation(newtx, newsx, newty, newsy, pivotX, pivotXValue, pivotY, pivotYValue)
        // Starts at 500 ms while the first scale still runs to 1000 ms, so both apply together in
        // that overlap.
        scaleAnimation2.startOffset = 500//设置开始时间
        scaleAnimation2.duration = 1000//设置动画时间
        animationSet.addAnimation(scaleAnimation2)

        //创建第三个缩放组件，是第二个的状态的缩放
        val newtx1 = 1.3f//放大的x比例
        val newty1 = 1.3f//放大y比例
        val newsx1 = 1f//还原x比例
        val newsy1 = 1f//还原y比例
        val scaleAnimation3 = ScaleAnimation(newtx1, newsx1, newty1, newsy1, pivotX, pivotXValue, pivotY, pivotYValue)
        scaleAnimation3.duration = 300//设置动画时间
        // 1500 ms is where the second scale ends (500 + 1000), so the restore runs 1500–1800 ms.
        scaleAnimation3.startOffset = 1500//设置开始时间
        animationSet.addAnimation(scaleAnimation3)
        return animationSet
    }

}
