/*
 * Plain holder of a social-login user's profile, where only userId is required and every other
 * field may be null.
 */
package com.almerix.toptoonglobal.global_toptoonplus_app.data.network

import androidx.annotation.Keep

@Keep
data class SNSUserData(
    val userId: String,
    val username: String?,
    val userEmail: String?,
    val deviceId: String?,
    val profilePictureUrl : String?,
    val preAuthToken: String?,
    val isAlreadyMature: String?
)
