/*
 * Converts an authentication reply into the locally stored user record.
 */
package me.ondoc.data.models.response

import me.ondoc.data.models.local.LocalResponseUserModel

fun PatientAuthResponseModel.toLocalResponseUserModel(): LocalResponseUserModel {
    // A missing token becomes an empty string, and a missing user gives id -1 with no forced
    // password change.
    return LocalResponseUserModel(
            this.token.orEmpty(),
            this.user?.id ?: -1L,
            this.user?.isForcedPasswordChange ?: false
    )
}
