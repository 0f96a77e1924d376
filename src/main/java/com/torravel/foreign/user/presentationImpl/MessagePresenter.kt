package com.torravel.foreign.user.presentationImpl

import com.torravel.foreign.base.BaseCallback
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.user.bizcase.MessageCase

class MessagePresenter(view: MessageView) : BasePresenter<MessageView>(view) {

    var messageCase: MessageCase = MessageCase()

    /**
     * The callback overrides nothing, so the result is handled only by BaseCallback's defaults.
     */
    fun loadMessage(id:Long) {
        messageCase.request(id).execute(object : BaseCallback<Any>() {})
    }
}
