/*
 * Callbacks through which ThirdAccountPresenter hands the screen the account list and the bind or
 * unbind outcome, each tagged with the third-party name it concerns.
 */
package com.torravel.foreign.system.presentation.impl

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.system.model.ThirdAccountListModel

interface ThirdAccountView : BasePresenter.View  {

    fun showThirdAccountList(bean: ThirdAccountListModel)
    fun showBindSuccess(party: String)
    fun showUnbindSuccess(party: String)


}
