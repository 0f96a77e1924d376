package com.torravel.foreign.wrist.bean

import com.google.gson.annotations.SerializedName

/** Server reply to an offline-data upload: one record timestamp per uploaded record, in order. */
class UploadResult {
    @SerializedName("timestamps")
    var timestamps: List<Long> = emptyList()

    override fun toString() = "UploadResult(timestamps=$timestamps)"
}

typealias OfflineUploadBean = UploadResult
