/*
 * Callbacks for each outcome of an auth attempt; only success carries openId and email.
 */
package auth

interface OpenAuthView  {

    fun onAuthSuccess(openId: String, email: String)
    fun onAuthCancelled()
    fun onAuthWarning(message: String?)
    fun onAuthError(message: String?)
}
