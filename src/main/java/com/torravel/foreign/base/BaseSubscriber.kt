package com.torravel.foreign.base

/**
 * An Observer whose callbacks do nothing until overridden; errors are handled as in
 * DefaultSubscriber (with showHint, shown to the user; otherwise only logged).
 */
open class BaseSubscriber<T> @JvmOverloads constructor(showHint: Boolean = false) : DefaultSubscriber<T>(showHint)
