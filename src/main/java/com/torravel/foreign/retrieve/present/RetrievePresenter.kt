/*
 * Sends a retrieve request through UserCase with an index and a list of RetrieveParam, and reports
 * the outcome to the RetrieveView. Business errors show a toast with their message, or a generic
 * alert when the message is empty. A response without status_code shows the generic alert, and
 * status "20000" calls onRetrieveSuccess.
 */
package com.torravel.foreign.retrieve.present

import android.text.TextUtils

import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.ProgressSubscriber
import com.torravel.foreign.domain.base.exception.BizErrorException
import com.torravel.foreign.other.toast.ToastMaker
import com.torravel.foreign.user.bizcase.UserCase
import com.enerplex.plus.R

class RetrievePresenter(view: RetrieveView): BasePresenter<RetrieveView>(view) {

    /**
     * Created on the first retrieveIndex call and reused by later calls.
     */
    private val userCase by lazy {
        UserCase()
    }

    fun retrieveIndex(retrieveIndex: Int, datas: List<RetrieveParam>) {
        userCase.retrieve(retrieveIndex, datas).subscribe(object: ProgressSubscriber<JsonObject>(view){

            override fun onError(e: Throwable) {
                super.onError(e)
                if (e is BizErrorException) {
                    // Covers both null and "" messages.
                    if (TextUtils.isEmpty(e.message)) {
                        ToastMaker.show(view.ctx, view.ctx.getString(R.string.alertErrorMessage))
                    } else {
                        ToastMaker.show(view.ctx, e.message)
                    }
                }
            }

            override fun onNext(t: JsonObject) {
                super.onNext(t)

                // Indexing a JsonObject gives null when the key is absent.
                val statusCode = t["status_code"]
                if (statusCode == null) {
                    ToastMaker.show(view.ctx, view.ctx.getString(R.string.alertErrorMessage))
                    return
                }

                // Any other code, such as "40000", ends silently with no toast and no view
                // callback.
                if (statusCode.asString == "20000") {
                    view.onRetrieveSuccess()
                }
            }
        })
    }
}
