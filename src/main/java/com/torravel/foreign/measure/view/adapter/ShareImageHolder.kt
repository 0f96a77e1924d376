/*
 * Shows one share-image choice as a single full-width image view inside a vertically centred
 * relative layout. createView builds the layout and stores the image view, and bind then fills it,
 * so createView must run before bind.
 */
package com.torravel.foreign.measure.view.adapter

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import com.torravel.foreign.adapter.ItemAdapter as HolderConverter
import com.torravel.foreign.other.image.ImageUtils
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.wrapContent

//分享图片选择图片Holder
class ShareImageHolder(context:Context):HolderConverter<ShareImageBean>() {
    /**
     * Assigned only in createView, so reading it before then throws.
     */
    lateinit var imageViewShare:ImageView
    override fun bind(data: ShareImageBean, index: Int) {
        context().let {
            // A nonzero resource id wins and is set as the background. The cached file at
            // imagePath is used only when the id is 0. If the path is also empty, the view is left
            // unchanged.
            if(data.backgroundRes!=0){
                imageViewShare.background=it.resources.getDrawable(data.backgroundRes)
            }else{
                if(data.imagePath.length>0){
                    imageViewShare.setImageBitmap(ImageUtils.getDiscCacheImage(data.imagePath))
                }
            }
        }

    }

    override fun createView(context: Context): RelativeLayout {
        return context.relativeLayout {
            gravity=Gravity.CENTER_VERTICAL
            imageViewShare=imageView{
                layoutParams=RelativeLayout.LayoutParams(matchParent, wrapContent)
            }
        }

    }
}
