package me.ondoc.data.models

import com.google.gson.annotations.SerializedName

/**
 * Whether the patient's medical card may be shown; the clinic's records system can hide it.
 */
class GarnezoVisibility(
    @SerializedName("isVisible") val isVisible: Boolean,
)
