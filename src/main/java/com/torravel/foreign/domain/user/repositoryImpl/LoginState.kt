package com.torravel.foreign.domain.user.repositoryImpl

/**
 * The launcher's check whether the owner user has accepted the current terms (else it shows
 * UpdateWarnActivity), and the record of that acceptance: the stored terms choice.
 */
object LoginState {

    fun isLogin(): Boolean = UserTermsRepository.isUserAgree()

    fun login(userId: Long, isAgree: Boolean, uploadStatus: Int) =
        UserTermsRepository.saveUserTerms(userId, isAgree, uploadStatus)
}
