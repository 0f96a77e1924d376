package com.torravel.foreign.user.presentationImpl

import com.torravel.foreign.base.BaseObserver
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.user.bizcase.UserCase

class MessagePresenter(view: MessageView) : BasePresenter<MessageView>(view) {

    var messageCase: UserCase = UserCase()

    /**
     * The observer overrides nothing, so the result (messages/detail.json) is handled only by BaseObserver's defaults.
     */
    fun loadMessage(id:Long) {
        messageCase.fetchUserInfo(id.toString()).subscribe(object : BaseObserver<Any>() {})
    }
}
