package com.torravel.foreign.user.store

import com.torravel.foreign.system.store.UserStore
import com.torravel.health.base.BaseResponse
import io.reactivex.Observable

/**
 * The account's language on the backend.
 */
object LanguageStore {

    /** Posts the language code as the account's locale. */
    fun saveLanguage(code: String): Observable<BaseResponse> = UserStore.resetLocale(code).map<BaseResponse> { it }
}
