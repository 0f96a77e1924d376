package googlelogin

/**
 * Google sign-in outcome for the sign-up screen: the account id and e-mail on success, or the
 * failure's status code.
 */
interface GoogleSignInCallback {
    fun onSuccess(token: String, thirdAccount: String)

    fun onCancel()

    fun onError(msg: String?)

    fun onErrorCode(errorCode: String?)
}
