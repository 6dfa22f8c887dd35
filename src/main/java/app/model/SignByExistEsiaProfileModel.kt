/*
 * Gson-mapped response that holds one flag, read from the isSigned key.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SignByExistEsiaProfileModel(
    @SerializedName("isSigned") val isSigned: Boolean,
)
