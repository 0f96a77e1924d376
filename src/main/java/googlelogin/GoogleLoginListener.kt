package googlelogin

/**
 * Google sign-in outcome for the login screen: the account id and e-mail on success.
 */
interface GoogleLoginListener {
    fun onSuccess(openId: String, email: String)

    fun onCancel()

    fun onError(message: String?)

    fun onToken(token: String?)
}
