package me.ondoc.data.models.response

import com.google.gson.annotations.SerializedName
import me.ondoc.data.models.PatientModel
import me.ondoc.data.models.local.LocalResponseUserModel

/**
 * user and token are nullable, and the flags decide whether login goes on to a second factor, a
 * password or registration.
 */
class PatientAuthResponseModel(@SerializedName("user") val user: PatientModel?,
                               @SerializedName("is_two_factor_required") val twoFactorRequired: Boolean,
                               @SerializedName("token") val token: String?,
                               @SerializedName("is_registration") var isRegistration: Boolean,
                               @SerializedName("is_password_required") var isPasswordRequired: Boolean,
                               @SerializedName("login") var login: String
)

fun PatientAuthResponseModel.toLocalResponseUserModel(): LocalResponseUserModel = LocalResponseUserModel(
    token = token.orEmpty(),
    userId = user?.id ?: -1L,
    isForcedPasswordChange = user?.isForcedPasswordChange == true,
)
