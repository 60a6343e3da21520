/*
 * Gson-mapped reply pairing a uuid with a fully typed Result, unlike the untyped data of
 * PurchaseInfoResult.
 */
package com.almerix.toptoonglobal.global_toptoonplus_app.data.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SnsCredentailResult(


    @SerializedName("uuid")
    val uuid: String,


    @SerializedName("data")
    val data: Result

)
