/*
 * Pairs an action string with an optional, replaceable data payload.
 */
package com.torravel.health.base

open class ActionData<T>(
        val action: String,
        var data: T? = null
) {
    constructor() : this("")
}
