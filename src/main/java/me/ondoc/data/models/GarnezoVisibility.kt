package me.ondoc.data.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Whether the patient's medical card may be shown; the clinic's records system can hide it.
 */
class GarnezoVisibility(
    @c_2("isVisible") val isVisible: Boolean,
)
