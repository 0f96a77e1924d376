/*
 * Handles a click on the report button by logging an analytics event and opening an HTML5 report
 * page for the held measurement, using the button's context for both.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View
import android.widget.Button
import com.torravel.foreign.firebaseutil.AnalyticsUtil
import com.torravel.foreign.h5.view.activity.Html5Activity
import com.torravel.foreign.service.util.MeasureChartItems
import measureitem.MeasureItem

class ReportButtonClickListener(
    private var measure: MeasureItem?,
    private var button: Button
) : (View?) -> Unit {


    override fun invoke(view: View?) {
        // Picks the eight-electrode report or the standard deep report for the measurement
        val isValid = MeasureChartItems.isValidMeasure(measure?.measuredData)
        if (isValid) {
            AnalyticsUtil.logEvent(button.context, "app_look_deepreport_eight")
            // The query carries the user id and timestamp. With no measured data, the timestamp
            // falls back to 0 and the user id renders as the text null.
            button.context.startActivity(
                Html5Activity.buildUrlIntent(
                    button.context,
                    "eight_electrodes_report.html?user_id=${measure?.measuredData?.userId}&timestamp=${measure?.measuredData?.timeStamp ?: 0L}&support_share=0",
                    false,
                )
            )
        } else {
            AnalyticsUtil.logEvent(button.context, "app_look_deepreport")
            // This is the same query as above, but it ends with support_weighting_prediction=0 in
            // place of support_share=0.
            button.context.startActivity(
                Html5Activity.buildUrlIntent(
                    button.context,
                    "scale_deep_report.html?user_id=${measure?.measuredData?.userId}&timestamp=${measure?.measuredData?.timeStamp ?: 0L}&support_weighting_prediction=0",
                    false
                )
            )
        }
    }
}
