/*
 * Gson-mapped reply holding a uuid and an untyped data payload.
 */
package com.almerix.toptoonglobal.global_toptoonplus_app.data.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Because data is typed Any, Gson fills it with its generic maps, lists, strings or numbers rather
 * than a fixed class.
 */
@Keep
data class PurchaseInfoResult(

    @SerializedName("uuid")
    val uuid: String,

    @SerializedName("data")
    val data: Any

)
