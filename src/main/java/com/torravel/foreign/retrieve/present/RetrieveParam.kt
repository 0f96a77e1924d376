package com.torravel.foreign.retrieve.present

/**
 * One field of an account-recovery request: the request key and the entered value.
 */
data class RetrieveParam(val key: String, val value: String)
