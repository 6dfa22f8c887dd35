package me.ondoc.data.models.filters

import com.google.gson.annotations.SerializedName

/**
 * Renaming a constant leaves its SerializedName string unchanged.
 */
enum class FeatureType {
    @SerializedName("house_call") HOUSE_CALL,
    @SerializedName("online") ONLINE,
}
