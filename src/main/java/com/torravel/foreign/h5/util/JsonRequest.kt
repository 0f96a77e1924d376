/*
 * Defines a single-method callback that is handed an Observable of Gson JSON objects.
 */
package com.torravel.foreign.h5.util

import com.google.gson.JsonObject
import io.reactivex.Observable

interface JsonRequest {
    fun request(observable: Observable<JsonObject>)
}
