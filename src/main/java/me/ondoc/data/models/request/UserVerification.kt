package me.ondoc.data.models.request

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Request body for user verification. Patronymic and biologicalSex may be null, but birthday
 * defaults to an empty string rather than null.
 */
data class UserVerification(
        @ApiField("name") val name: String,
        @ApiField("surname") val surname: String,
        @ApiField("patronymic") val patronymic: String? = null,
        @ApiField("biologicalSex") val biologicalSex: Int? = null,
        @ApiField("birthday") val birthday: String = ""
)
