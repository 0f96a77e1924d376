/*
 * Builds the entries for the choose screen and passes the finished list to the view in a single
 * showItems call.
 */
package choose

import appconfig.AppConfig
import com.enerplex.plus.R
import com.torravel.foreign.base.BasePresenter

class ChoosePresenter(view: ChooseView) : BasePresenter<ChooseView>(view) {
    fun loadItems() {
        val items = ArrayList<ChooseItem>()
        items.add(createItem(view.ctx.resources.getString(R.string.fit_bit), false))
        // The Google Fit entry is added only when AppConfig allows it, and every entry starts
        // unselected.
        if (AppConfig.isGoogleFitSupported()) {
            items.add(createItem(view.ctx.resources.getString(R.string.google_fit), false))
        }
        view.showItems(items)
    }

    fun createItem(name: String, choose: Boolean): ChooseItem {
        return ChooseItem(name, choose)
    }
}
