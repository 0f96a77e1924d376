package com.torravel.health.base

/** A backend reply read only for its envelope. */
class ApiResult() : BaseResponse() {

    constructor(code: Int, message: String?) : this() {
        this.code = code
        this.message = message
    }
}
