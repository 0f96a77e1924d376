/*
 * Forwards every click to the held fragment's presenter, whatever view was clicked.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View

class OnFragmentClickListener(private val instance: MeasureFragment) : (View?) -> Unit {
  override fun invoke(it: View?) {
    instance.presenter.handleClick()
  }
}
