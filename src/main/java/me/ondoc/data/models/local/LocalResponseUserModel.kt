package me.ondoc.data.models.local

import java.io.Serializable

/**
 * The signed-in user as the sign-in screens keep it: the session token, the user id, and whether
 * the user must set a new password first.
 */
data class LocalResponseUserModel(
    val token: String,
    val userId: Long,
    val isForcedPasswordChange: Boolean,
) : Serializable
