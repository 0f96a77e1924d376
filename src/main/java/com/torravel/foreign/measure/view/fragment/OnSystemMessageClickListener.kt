/*
 * On any click, builds the NewSystemMessageActivity intent from the held ViewGroup's context and
 * starts it. The clicked view is ignored.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View
import android.view.ViewGroup

import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

class OnSystemMessageClickListener(private val group : ViewGroup) : (View?) -> Unit {

  override fun invoke(view: View?) {
    group.context.startActivity(NewSystemMessageActivity.newIntent(group.context))
  }

}
