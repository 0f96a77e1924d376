package com.torravel.foreign.base

/**
 * An Observer whose callbacks do nothing until overridden; errors are handled as in
 * DefaultSubscriber (showHint false: only logged).
 */
open class BaseObserver<T> @JvmOverloads constructor(showHint: Boolean = false) : DefaultSubscriber<T>(showHint)
