/*
 * Forwards each click, with its possibly null view, to the given lambda.
 */
package com.torravel.foreign.main.view.activity

import android.view.View

class SyncGuideClickListener2(private val handler: (View?) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        handler.invoke(v)
    }
}
