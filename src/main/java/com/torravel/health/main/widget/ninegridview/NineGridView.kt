/*
 * Lays out up to maxSize images. A single image goes into its own LongImageView, sized from the
 * picture's pixel dimensions, while two or more fill square cells of a grid with one to three
 * columns. setData drives everything: it stores the list, picks the column and row counts, has
 * updateViews create or show the needed children, requests layout and starts loading through
 * ImageUtils. onMeasure and onLayout read those counts, the image list and gridWidth/gridHeight,
 * so they size nothing useful until setData has run with a non-empty list. For a single image, the
 * download callback writes the bitmap size back into its ImageData for later measure passes.
 */
package com.torravel.health.main.widget.ninegridview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.enerplex.plus.R
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.system.view.widget.gallery.LongImageView
import com.torravel.health.clubcircle.apiresult.ImageData
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener

/**
 * 九宫格图片控件，一张图片时可完全展示（[LongImageView]），多张展示小图。
 * 图片使用[ImageUtils]加载。
 */
class NineGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    // 图片宽度和高度
    private var gridWidth = 0
    private var gridHeight = 0
    // 行列数
    private var columnCount = 0
    private var rowCount = 0
    // 图片数据
    private var mImageData: MutableList<ImageData> = ArrayList()
    // 用于处理单张大图展示
    private var singleIv: LongImageView? = null
    private var singleImageLoaded = false

    // 普通实现下图片子控件
    private var imageViews: ArrayList<LongImageView> =  ArrayList<LongImageView>()

    private var gridSpacing = 3 // 图片之间的间距(px)
    /**
     * Receives the tapped view, the whole image list (not capped at maxSize), the views to pair
     * with it and the tapped index.
     */
    var onItemClickListener: ((LongImageView, List<ImageData>, List<ImageView>, Int) -> Unit)? = null
    /**
     * An image whose width divided by height is below 0.4 counts as long, e.g. 300x1000 gives 0.3.
     */
    private val longImageRatio = 0.4f // 长图宽高比例小于该值则为长图
    /**
     * A long image is shown with a width of 0.8 times the grid height instead of its own ratio.
     */
    private val longImageShowRatio = 0.8f // 长图展示时控件长宽比

    // 获取最大图片数。
    var maxSize = 9
    /**
     * 获取展示的图片数量，不超过[maxSize]。
     */
    val imageCount: Int
        get() = if (mImageData.size < maxSize) mImageData.size else maxSize

    /**
     * The position is fixed when the view is made, so each grid slot keeps reporting the same
     * index when it is reused for later data.
     */
    private fun createImageView(position: Int): LongImageView {
        val imageView = LongImageView(context)
        imageView.setOnClickListener {
            if (mImageData.size == 0) return@setOnClickListener
            if (onItemClickListener != null) onItemClickListener!!.invoke(imageView, mImageData,
                if (mImageData.size == 1) {
                    // With one image the listener gets only the single view. Otherwise it gets
                    // every grid view created so far, including hidden ones.
                    listOf(singleIv as ImageView)
                } else {
                    imageViews
                }, position)
        }
        return imageView
    }

    /**
     * 更新View。
     */
    private fun updateViews() {
        var viewPosition: Int
        // A single image and a grid never show at once: whichever set is unused is set to GONE,
        // not removed, so it can be reused.
        if (imageCount == 1) {
            if (singleIv == null) {
                singleIv = createImageView(0)
                singleIv!!.scaleType = ImageView.ScaleType.MATRIX // 设置缩放
                addView(singleIv, generateDefaultLayoutParams())
            }
            singleIv!!.visibility = VISIBLE
            for (iv in imageViews) {
                iv.visibility = GONE
            }
        } else {
            if (singleIv != null) {
                singleIv!!.visibility = GONE
            }

            // 如果Views没有或者没有创建足够，则创建。
            if (imageViews.size <= imageCount - 1) {
                viewPosition = imageViews.size
                while (viewPosition <= imageCount - 1) {
                    val iv = createImageView(viewPosition)
                    iv.scaleType = ImageView.ScaleType.CENTER_CROP
                    addView(iv, generateDefaultLayoutParams())
                    imageViews.add(iv)
                    // 更新下标，进入下一个循环。
                    viewPosition++
                }
            }

            // 设置ImageView显示，并其他的ImageView设置GONE
            viewPosition = 0
            while (viewPosition <= imageCount - 1) {
                imageViews[viewPosition].visibility = VISIBLE
                viewPosition++
            }
            // Leftover views past imageCount are hidden. With 6 views and 4 images, indices 4 and
            // 5 become GONE.
            viewPosition = imageCount
            while (viewPosition <= imageViews.size - 1) {
                imageViews[viewPosition].visibility = GONE
                viewPosition++
            }
        }
    }

    fun onImageLoaded(bitmap: Bitmap, url: String): Unit {
        if (mImageData.isEmpty()) return
        val imageData: ImageData = mImageData.get(0)
        // The URL check drops a download whose first image was replaced by another setData call
        // while it was loading.
        if (imageData.url == url) {
            singleImageLoaded = true
            imageData.width = bitmap.getWidth()
            imageData.height = bitmap.getHeight()
            singleIv!!.setImageBitmap(bitmap)
            val imageRatio: Float = imageData.width.toFloat() / imageData.height
            // Marks the view as a long image when, for example, a 300x1000 bitmap gives a ratio of
            // 0.3.
            singleIv!!.setLongImage(imageRatio < longImageRatio)
        }
    }

    /**
     * 加载图片。如果只有一张，则下载后交给单图View显示，并记录图片宽高。
     */
    private fun loadImages() {
        if (mImageData.isEmpty()) return
        if (mImageData.size == 1) {
            // The placeholder is shown until the full bitmap arrives, because the single view gets
            // its bitmap through onImageLoaded rather than through displayImage.
            singleIv?.setImageResource(R.drawable.topic_default_bg)
            ImageUtils.downloadImage(mImageData[0].url,object :SimpleImageLoadingListener(){
                    override fun onLoadingComplete(
                        imageUri: String,
                        view: View?,
                        loadedImage: Bitmap
                    ) {
                        onImageLoaded(loadedImage, imageUri)

                    }
                })
        } else {
            // Relies on updateViews having already created at least imageCount grid views.
            for (i in 0..imageCount - 1) {
                val iv: ImageView = imageViews[i]
                // 默认情况加载drawable
                ImageUtils.displayImage(mImageData[i].url,iv, R.drawable.topic_default_bg)
            }
        }
    }

    /**
     * 根据measure和图片预设高宽（如果有），计算viewgroup高宽。
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Without a width or any data, the current height is kept and no grid metrics are
        // computed.
        if (measureWidth == 0 || mImageData.isEmpty()) {
            setMeasuredDimension(measureWidth, height)
            return
        }
        // With 3 columns, a width of 1000, no padding and a spacing of 9, each cell is (1000 - 18)
        // / 3 = 327 px square.
        gridWidth =
            (measureWidth - paddingLeft - paddingRight - gridSpacing * 2) / columnCount
        gridHeight = gridWidth
        // 单张时按图片预设宽高计算最佳大小。
        var bestHeight = 0
        // Only a single image with a known width gets the sized path. A single image still at
        // width 0 falls through to the grid formula as one cell.
        if (mImageData.size <= 1 && mImageData[0].width != 0) {
            // 真实显示的宽。
            var showWidth = 0

            // 当图片无高宽时，让其宽为正常grid宽
            if (mImageData[0].width == 0) {
                showWidth = gridWidth
                bestHeight = gridHeight + paddingTop + paddingBottom
            } else {
                val imageData: ImageData = mImageData.get(0)
                val w = imageData.width
                val h = imageData.height

                // 宽高比例
                val imageRatio: Float = w.toFloat() / h
                if (w > h) { // 宽图
                    // 宽度撑满grid宽，按比例计算高度。
                    showWidth = gridWidth
                    // A wide 800x400 image (ratio 2) in a 900 px cell gets a height of 450 plus
                    // padding.
                    bestHeight = (gridWidth / imageRatio).toInt() + paddingTop + paddingBottom
                } else { // 长图及正方形图
                    // 高度撑满grid高，按比例缩小宽度；长图使用固定的展示比例。
                    val showRatio = if (imageRatio < longImageRatio) longImageShowRatio else imageRatio
                    // A 600x1000 image (ratio 0.6) is shown 0.6 times the cell height wide. A
                    // 300x1000 one uses 0.8 instead.
                    showWidth = (gridHeight * showRatio).toInt()
                    bestHeight = gridHeight + paddingTop + paddingBottom
                    if (singleIv != null) singleIv!!.setDisplaySize(w, h, showWidth, bestHeight)
                }
            }

            // The view shrinks to the shown width, so a narrow single image does not take up the
            // full row.
            measureWidth = showWidth + paddingLeft + paddingRight
        } else {
            // For 5 images, 2 rows of 327 px with a spacing of 9 give 327*2 + 9 = 663 plus
            // vertical padding.
            bestHeight = gridHeight * rowCount + gridSpacing * (rowCount - 1) + paddingTop + paddingBottom
        }
        setMeasuredDimension(measureWidth, bestHeight)
    }

    /**
     * 正方形摆放图片，只有一张图时单独摆放大图。
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (mImageData.isEmpty()) return
        val count = imageCount
        var l2: Int
        var t2: Int
        var r2: Int
        var b2: Int
        if (mImageData.size == 1) {
            l2 = paddingLeft
            t2 = paddingTop
            // The single view fills the measured size inside the padding.
            r2 = (r - l) - paddingRight
            b2 = (b - t) - paddingBottom
            singleIv!!.layout(l2, t2, r2, b2)
            return
        }
        var i = 0
        while (i < count) {
            val childrenView: ImageView = imageViews.get(i)
            // Cells fill row by row. Index 4 with 3 columns lands in row 1, column 1, at
            // paddingLeft + gridWidth + gridSpacing.
            val rowNum = i / columnCount
            val columnNum = i % columnCount
            l2 = paddingLeft + (gridWidth + gridSpacing) * columnNum
            t2 = paddingTop + (gridHeight + gridSpacing) * rowNum
            r2 = l2 + gridWidth
            b2 = t2 + gridHeight
            childrenView.layout(l2, t2, r2, b2)
            i++
        }
    }

    /**
     * 设置子控件数据
     */
    fun setData(imageData: List<ImageData>) {
        // Clearing first means an empty list leaves mImageData empty, which makes onMeasure and
        // onLayout return early while the view is gone.
        singleImageLoaded = false
        mImageData.clear()
        if (imageData.isEmpty()) {
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }
        mImageData.addAll(imageData)

        // Two or four images use 2 columns, giving 1x2 or 2x2. Every other count above one uses 3.
        columnCount = when (imageCount) {
            1 -> 1
            2, 4 -> 2
            else -> 3
        }
        // Rounds up: 5 images in 3 columns give 5/3 = 1 plus 1 = 2 rows.
        rowCount = imageCount / columnCount + (if (imageCount % columnCount != 0) 1 else 0)
        // Children must exist before loadImages indexes imageViews, so this order is required.
        updateViews()
        requestLayout()
        loadImages()
    }

    private var  viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * 清除View缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 根据资源id从cache中取View
     */
    fun getCachedView(id: Int): View? {
        // Only found views are stored, so an id that isn't found is looked up again on every call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * 设置图片间距
     *
     * @param spacing 单位：px
     */
    fun setGridSpacing(spacing: Int) {
        // Nothing here requests layout, so the new spacing is used at the next measure and layout
        // pass.
        gridSpacing = spacing
    }

    init {
        var defaultGridSpace = 3
        val metrics: DisplayMetrics  = context.getResources().getDisplayMetrics()
        // Property initializers above run before this block, so the 3 px default is replaced by 3
        // dp in pixels, for example 9 px at a density of 3.0.
        gridSpacing = (TypedValue
            .applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                defaultGridSpace.toFloat(),
                metrics
            )).toInt()

        imageViews = ArrayList<LongImageView>()
    }
}
