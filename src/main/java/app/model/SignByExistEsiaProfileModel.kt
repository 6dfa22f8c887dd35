package app.model

import json.ApiField

/**
 * isSigned is non-nullable and has no default value.
 */
data class SignByExistEsiaProfileModel(
    @ApiField("isSigned") val isSigned: Boolean,
)
