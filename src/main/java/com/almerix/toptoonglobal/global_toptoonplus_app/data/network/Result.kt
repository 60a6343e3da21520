/*
 * Gson-mapped account record from a server reply, with login, token and type strings, integer
 * flags and ids, and two goods fields left untyped.
 */
package com.almerix.toptoonglobal.global_toptoonplus_app.data.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection, so the non-null Kotlin types are not checked; a key
 * missing from the JSON can leave a null or zero here despite the declared type.
 */
@Keep
data class Result(

    @SerializedName("auth")
    val auth: Int,

    @SerializedName("loginId")
    val loginId: String,

    @SerializedName("mature")
    val mature: Int,

    @SerializedName("method")
    val method: String,

    @SerializedName("registerGoods")
    val registerGoods: Any,

    @SerializedName("reserveGoods")
    val reserveGoods: List<Any>,

    @SerializedName("sign")
    val sign: Int,

    @SerializedName("token")
    val token: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("userId")
    val userId: Int,

    @SerializedName("uuid")
    val uuid: String,

    @SerializedName("id")
    val id: Int

)
