package me.ondoc.data.models

import com.google.gson.annotations.SerializedName

/**
 * Where a digital signature can be checked.
 */
class DigitalSignatureValidateInfoResponseModel(
    @SerializedName("validateUrl") var validateUrl: String = "",
)
