package app.model

import com.google.gson.annotations.SerializedName as ApiField

/**
 * isSigned is non-nullable and has no default value.
 */
data class SignByExistEsiaProfileModel(
    @ApiField("isSigned") val isSigned: Boolean,
)
