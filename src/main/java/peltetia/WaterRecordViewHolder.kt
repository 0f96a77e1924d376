/*
 * Binds one water-intake record into a RecyclerView row. Child views are looked up once when the
 * holder is built. Each bind tints the delete icon with the stored theme colour, draws a white
 * rounded background, formats the time, and picks the cup label and icon by cup type. Tapping
 * delete opens two confirmation dialogs in a row. Only when button index 1 is chosen in both does
 * it remove the record through MeasureRepository and send a local "action_delete_water" broadcast.
 */
package peltetia

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.torravel.foreign.domain.measure.repository.MeasureRepository
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.dialog.Dialogs as CommonDialog
import com.torravel.foreign.water.bean.WaterTypeBean
import display.DisplayUtils as DensityUtils
import drawables.ShapeDrawables
import theme.ThemeColors

class WaterRecordViewHolder(
    val context: Context,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * All six lookups run in the constructor, so the inflated row layout must contain every one of
     * these ids.
     */
    private val rootLayout: LinearLayout = itemView.findViewById(R.id.rootLl)
    private val timeView: TextView = itemView.findViewById(R.id.timeTv)
    private val deleteIcon: ImageView = itemView.findViewById(R.id.deleteIv)
    private val waterCupIcon: ImageView = itemView.findViewById(R.id.waterCupIv)
    private val waterText: TextView = itemView.findViewById(R.id.waterTv)
    private val waterDescText: TextView = itemView.findViewById(R.id.waterDescTv)


    /**
     * Takes the whole list plus an index, so position must be a valid index into list or the
     * lookup below throws.
     */
    fun bindItem(
        list: ArrayList<WaterTypeBean>,
        position: Int
    ){
        // The theme colour is read again on every bind, falling back to ThemeColors.DEFAULT_COLOR
        // when nothing is stored.
        val color =
            ConfigStore.getInt("theme_color", ThemeColors.DEFAULT_COLOR, 0L)
        val item = list[position]

        // A new bitmap is built from the delete drawable with the theme colour on each bind, so
        // the icon follows the current theme.
        deleteIcon.setImageBitmap(
            ImageUtils.replaceColorPix(
                context,
                R.drawable.measure_delete_icon,
                color
            )
        )

        rootLayout.background = ShapeDrawables.createFilledOutlinedRoundRect(
            Color.WHITE,
            DensityUtils.toPixels(8.0f)
        )

        timeView.text = DateUtils.formatTime(item.date, 3)

        // Cup types 0, 1 and 2 map to small, mid and big. Any other value sets none of the three
        // views, so they keep whatever the last item bound to this holder left there.
        when (item.cupType) {
            0 -> {
                // The label is the cup name plus the weight truncated by toInt(), so a waterWeight
                // of 250.7 shows as "  250ml".
                waterText.text = context.getString(R.string.cup_small) + "  " + item.waterWeight.toInt() + "ml"
                waterDescText.text = item.progressText
                waterCupIcon.background = context.getResources().getDrawable(R.drawable.icon_water_cup_small)
            }

            1 -> {
                waterText.text = context.getString(R.string.cup_mid) + "  " + item.waterWeight.toInt() + "ml"
                waterDescText.text = item.progressText
                waterCupIcon.background = context.getResources().getDrawable(R.drawable.icon_water_cup_mid)
            }

            2 -> {
                waterText.text = context.getString(R.string.cup_big) + "  " + item.waterWeight.toInt() + "ml"
                waterDescText.text = item.progressText
                waterCupIcon.background = context.getResources().getDrawable(R.drawable.icon_water_cup_big)
            }

        }


        // 删除点击事件
        deleteIcon.setOnClickListener {
            // Each bind replaces the earlier listener, so the dialogs always act on the item
            // captured in this bind.
            CommonDialog.Builder().setMessage(context.getString(R.string.HistoryViewController_doDelete))
                .setContext(context).setButtons(context.getString(R.string.cancel), context.getString(R.string.sure))
                .setOnButtonClickListener { which ->
                    if (which == 1) {
                        // Second confirmation before the record is actually removed
                        CommonDialog.Builder().setMessage(context.getString(R.string.careful_delete_data))
                            .setContext(context).setButtons(context.getString(R.string.cancel), context.getString(R.string.sure))
                            .setOnButtonClickListener { confirmWhich ->
                                if (confirmWhich == 1) {
                                    // The record is deleted by the userId and drinkWaterId of the
                                    // captured item, not by the row's current position.
                                    MeasureRepository.deleteWaterRecord(
                                        item.userId,
                                        item.drinkWaterId
                                    )
                                    // The broadcast carries no extras, so receivers only learn
                                    // that some water record was deleted.
                                    val intent = Intent("action_delete_water")
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                                }
                            }.build().show()
                    }
                }.build().show()
        }
    }


}
