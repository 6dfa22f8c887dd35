package me.ondoc.data.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Where a digital signature can be checked.
 */
class DigitalSignatureValidateInfoResponseModel(
    @c_2("validateUrl") var validateUrl: String = "",
)
