/*
 * Binds an icon row in a RecyclerView: it recolours the row's image with the theme colour and
 * sends clicks on the row to the presenter's onIconClick.
 */
package com.torravel.foreign.wrist.adapter.holder.alarm

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.wrist.mvp.presenter.impl.AlarmClockPresenter as AlarmPresenterImpl

class AlarmIconHolder(itemView: View, val presenter: AlarmPresenterImpl, val themeColor: Int) : RecyclerView.ViewHolder(itemView) {

    lateinit var iconView: ImageView

    fun bind() {
        iconView = itemView.findViewById(R.id.iv) as ImageView

        // Tint the icon with the theme colour, leaving white pixels as they are
        var drawable = iconView.drawable.mutate() as BitmapDrawable
        // The recoloured bitmap replaces the shown drawable, so a second bind on the same holder
        // recolours the already tinted bitmap.
        iconView.setImageBitmap(ImageUtils.replaceColorPixExceptWhite(drawable.bitmap, themeColor))

        // A new listener replaces any earlier one on each bind, so rebinding does not stack click
        // handlers.
        itemView.setOnClickListener({
            presenter.onIconClick()
        })
    }

}
