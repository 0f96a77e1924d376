/*
 * Callback contract RetrievePresenter uses to notify its view.
 */
package com.torravel.foreign.retrieve.present

import com.torravel.foreign.base.BasePresenter

interface RetrieveView: BasePresenter.View {

    /**
     * Called only when status_code is "20000".
     */
    fun onRetrieveSuccess()
}
