/*
 * Gson-mapped record of a purchase's user and product ids plus three context strings.
 */
package com.almerix.toptoonglobal.global_toptoonplus_app.data.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PurchaseInfo(

    @SerializedName("userId")
    val userId: Int,

    @SerializedName("productId")
    val productId: Int,

    @SerializedName("pg")
    val pg: String,

    @SerializedName("latestLocation")
    val latestLocation: String,

    @SerializedName("viewType")
    val viewType: String

)
