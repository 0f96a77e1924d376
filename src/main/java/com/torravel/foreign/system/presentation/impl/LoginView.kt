/*
 * Callback a LoginPresenter uses to report a successful account check.
 */
package com.torravel.foreign.system.presentation.impl

import com.torravel.foreign.base.BasePresenter

interface LoginView : BasePresenter.View {
  fun onLoginSuccess()
}
