/*
 * Binds the day's total water intake from a WaterTypeBean against the user's stored water target.
 * The target is shown as text and as a round progress bar in the theme colour. The holder also
 * wires an add-water button that opens a dialog, and a history area that opens the history screen
 * for today. The same bind also triggers the target-reached handling when the progress equals the
 * maximum.
 */
package waterview

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.history.view.NewHistoryActivity
import com.torravel.foreign.measure.widget.progress.RoundProgressBar
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.user.model.UserManager as UserModel
import com.torravel.foreign.user.store.UserStore
import com.torravel.foreign.water.bean.WaterTypeBean
import display.DisplayUtils as DensityUtils
import com.yolanda.health.qnbaselibrary.utils.QNSpanUtils
import java.util.Date
import theme.ThemeColors as ThemeConstants

/**
 * The context is used to read string resources, build the dialog and start the history activity.
 */
class WaterSummaryViewHolder(val context: Context,itemView: View):RecyclerView.ViewHolder(itemView) {
    private val targetWaterView: TextView = itemView.findViewById(R.id.targetWaterTv)
    private val totalWaterView: TextView = itemView.findViewById(R.id.totalWaterTv)
    private val progressBar: RoundProgressBar = itemView.findViewById(R.id.roundProgressBar)
    private val addWaterLayout: LinearLayout = itemView.findViewById(R.id.addWaterLl)
    private val historyLayout: RelativeLayout = itemView.findViewById(R.id.historyRl)

    fun bind(data: WaterTypeBean) {
        // The theme colour is read from ConfigStore and falls back to
        // ThemeConstants.DEFAULT_COLOR. It tints the bar, the button background and the dialog.
        val themeColor = ConfigStore.getInt("theme_color", ThemeConstants.DEFAULT_COLOR, 0L)
        val capacityUnit = context.getString(R.string.system_unit_switch_capacity_names_ml)

        // 设置水摄入目标
        if (UserModel.getCurrentUser() != null) {
            val targetWater = UserStore.getWaterTarget()
            targetWaterView.text = context.getString(R.string.today_water_target,targetWater.toString() + capacityUnit)
        }
        progressBar.setCricleColor(ImageUtils.getColorWithAlpha(0.2f,themeColor))
        progressBar.setCricleProgressColor(themeColor)
        // The bar's maximum is set from the stored target even when no user is signed in.
        progressBar.max = UserStore.getWaterTarget()

        // toInt drops the fraction, so an intake of 250.7 ml shows as 250 on both the bar and the
        // label.
        progressBar.progress = data.waterWeight.toInt()
        totalWaterView.text = QNSpanUtils.getValueUnitSpan(data.waterWeight.toInt().toString(), capacityUnit, 50, 20)
        addWaterLayout.background = drawables.ShapeDrawables.createFilledOutlinedRoundRect(themeColor,DensityUtils.toPixels(22f))
        addWaterLayout.setOnClickListener {
            val dialog = com.torravel.foreign.water.dialog.AddWaterDialog(context,themeColor)
            dialog.show()
        }

        // This check compares the bar's own max and progress, so the result depends on how
        // RoundProgressBar stores a progress above max. It runs on every bind that meets the
        // condition.
        if (progressBar.max == progressBar.progress) {
            UserStore.onTargetReached(context,themeColor)
        }

        historyLayout.setOnClickListener {
            // History always opens at the current date, formatted by formatDateYmd, for the bean's
            // userId.
            val dateString = com.torravel.foreign.domain.other.data.DateUtils.formatDateYmd(Date())
            val intent = NewHistoryActivity.getCallIntent(context, dateString, data.userId,false,false,true)
            context.startActivity(intent)
        }
    }
}
