/*
 * Gson-mapped body bundling a token, a maturity flag kept as a string and a device id with an
 * app.iap Credential.
 */
package com.almerix.toptoonglobal.global_toptoonplus_app.data.network

import androidx.annotation.Keep
import app.iap.Credential
import com.google.gson.annotations.SerializedName

/**
 * The credential property is written and read as a nested value under the JSON key credential.
 */
@Keep
data class SnsCredential(

    @SerializedName("token")
    val token: String,

    @SerializedName("isAlreadyMature")
    val isAlreadyMature: String,

    @SerializedName("deviceId")
    val deviceId: String,

    @SerializedName("credential")
    val credential: Credential

)
