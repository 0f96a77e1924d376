/*
 * Shows each advert as a banner page. Every page uses the same layout, loads the advert picture
 * (with a default image as placeholder) and passes taps to one optional listener.
 */
package com.torravel.foreign.measure.view.adapter

import android.widget.ImageView
import com.enerplex.plus.R
import com.torravel.foreign.measure.bean.AdvertBean
import com.torravel.foreign.other.image.ImageUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class AdvertBannerAdapter : BaseBannerAdapter<AdvertBean>() {

    interface OnSubViewClickListener{
        fun onClick(data:AdvertBean)
    }

    private var mOnSubViewClickListener: OnSubViewClickListener? = null

    override fun bindData(
        holder: BaseViewHolder<AdvertBean>,
        data: AdvertBean,
        position: Int,
        pageSize: Int
    ) {
        val bannerImageView: ImageView = holder.findViewById(R.id.banner_image)
        ImageUtils.displayImage(data.picture, bannerImageView, R.drawable.default_advert)
        // The listener field is read when the tap happens, so a listener set after pages are bound
        // still gets taps; while it is null, taps do nothing.
        bannerImageView.setOnClickListener {
            mOnSubViewClickListener?.onClick(data)
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_advert_view
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setOnSubViewClickListener(listener: OnSubViewClickListener){
        mOnSubViewClickListener= listener

    }
}
