/*
 * View contract that the heart-rate zone presenter drives: it supplies a Context and receives the
 * zone list to show.
 */
package wristview

import android.content.Context
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.HeartDesModel

/** Heart-rate zone screen. */
interface HeartRateIntervalView : BasePresenter.View {
    fun getContext(): Context

    fun showHeartRateZones(zones: List<HeartDesModel>)
}
