package com.torravel.health.base

/** A backend reply read only for its envelope (status code and message). */
open class BaseResponse : BaseResult()
