/*
 * Gson model of a patient authentication reply: the user, a token, and flags telling whether a
 * second factor, registration or a password step comes next.
 */
package me.ondoc.data.models.response

import com.google.gson.annotations.SerializedName
import me.ondoc.data.models.PatientModel

/**
 * Only isRegistration, isPasswordRequired and login are var, so those values can be changed after
 * parsing while the rest stay fixed.
 */
class PatientAuthResponseModel(@SerializedName("user") val user: PatientModel?,
                               @SerializedName("is_two_factor_required") val twoFactorRequired: Boolean,
                               @SerializedName("token") val token: String?,
                               @SerializedName("is_registration") var isRegistration: Boolean,
                               @SerializedName("is_password_required") var isPasswordRequired: Boolean,
                               @SerializedName("login") var login: String
)
