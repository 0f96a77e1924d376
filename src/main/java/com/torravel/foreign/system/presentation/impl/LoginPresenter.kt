/*
 * Asks the account check use case whether the current login is valid and tells the view on
 * success. status_code is compared case-insensitively with 20000; any other code, or an error,
 * reaches only the BaseSubscriber defaults.
 */
package com.torravel.foreign.system.presentation.impl

import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.user.bizcase.LoginCase

class LoginPresenter(view: LoginView) : BasePresenter<LoginView>(view) {

  private val mLoginCase: LoginCase by lazy { LoginCase() }

  fun verifyLogin() {
    mLoginCase.checkAccount().subscribe(object : BaseSubscriber<JsonObject>(true) {
      override fun onNext(t: JsonObject) {
        super.onNext(t)
        val code = t.get("status_code").getAsString()
        if (code.equals("20000", true)) {
          view.onLoginSuccess()
        }
      }

      override fun onError(e: Throwable?) {
        super.onError(e)
      }
    })
  }
}
