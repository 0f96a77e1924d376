/*
 * Forwards each click's view, which may be null, to the wrapped function and ignores its result.
 */
package com.torravel.foreign.girth.view.activity

import android.view.View

class PresenterClickListener(private val presenter: (View?) -> Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        presenter(view)
    }
}
