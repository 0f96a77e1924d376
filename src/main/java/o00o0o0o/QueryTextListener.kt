/*
 * Routes SearchView query-text change and submit events to two separately settable lambdas, each
 * returning whether it handled the event.
 */
package o00o0o0o

import android.widget.SearchView

class QueryTextListener : SearchView.OnQueryTextListener {

    private var submitListener: ((String?) -> Boolean)? = null
    private var changeListener: ((String?) -> Boolean)? = null

    fun setOnQueryTextChangeListener(listener: (String?) -> Boolean) {
        this.changeListener = listener
    }

    fun setOnQueryTextSubmitListener(listener: (String?) -> Boolean) {
        this.submitListener = listener
    }

    /**
     * With no change lambda set, this returns false, leaving the SearchView to apply its default
     * behaviour.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return changeListener?.invoke(newText) ?: false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return submitListener?.invoke(query) ?: false
    }
}
