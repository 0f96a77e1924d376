package syncguide

import com.enerplex.plus.R

/** Lists the services to sync with, in the order the guide screen opens them: Fitbit, Google Fit, Samsung Health. */
class SyncMeasureGuidePresenter(private val view: SyncGuideView) {

    fun loadGuideList() {
        val ctx = view.ctx
        view.showGuideList(mutableListOf(
                SyncGuideItem(ctx.getString(R.string.fit_bit)),
                SyncGuideItem(ctx.getString(R.string.google_fit)),
                SyncGuideItem(ctx.getString(R.string.s_health))))
    }
}
