/*
 * Opens a system message screen on click, but only when RoleManager reports the admin role for
 * this context. Other roles get no response. ProductSwitch.isFeature27() chooses which screen
 * opens.
 */
package com.torravel.foreign.measure.view.fragment

import android.content.Context
import android.view.View

import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity

import config.ProductSwitch

import role.RoleManager

class SystemMessageClickListener(private val context : Context) : (View?) -> Unit {
  override fun invoke(view: View?) {
    if (RoleManager.getRole(context) == RoleManager.ROLE_ADMIN) {
      // Pick the message screen variant enabled for this build
      val intent = when {
        ProductSwitch.isFeature27() -> NewSystemMessageActivity.newIntent(context)
        else -> SystemMessageActivity.newIntent(context)
      }

      context.startActivity(intent)
    }
  }
}
