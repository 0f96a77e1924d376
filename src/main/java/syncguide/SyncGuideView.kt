/*
 * Lets a presenter get a context and hand over the service list.
 */
package syncguide

import android.content.Context

interface SyncGuideView {
    val ctx: Context

    fun showGuideList(listData: MutableList<SyncGuideItem>)
}
