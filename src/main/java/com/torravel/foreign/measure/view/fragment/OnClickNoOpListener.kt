/*
 * Click handler that ignores the clicked view and does nothing.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View

object OnClickNoOpListener : (View?) -> Unit {
  override fun invoke(view: View?) {
  }

}
