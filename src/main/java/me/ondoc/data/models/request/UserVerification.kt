/*
 * Request body holding a name, a surname, an optional patronymic and biological sex code, and a
 * birthday string, serialized by Gson under matching JSON keys.
 */
package me.ondoc.data.models.request

import com.google.gson.annotations.SerializedName

data class UserVerification(
        @SerializedName("name") val name: String,
        @SerializedName("surname") val surname: String,
        @SerializedName("patronymic") val patronymic: String? = null,
        @SerializedName("biologicalSex") val biologicalSex: Int? = null,
        @SerializedName("birthday") val birthday: String = ""
)
