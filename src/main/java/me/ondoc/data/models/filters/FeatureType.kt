package me.ondoc.data.models.filters

import com.google.gson.annotations.SerializedName as c_2

/**
 * Renaming a constant leaves its c_2 string unchanged.
 */
enum class FeatureType {
    @c_2("house_call") HOUSE_CALL,
    @c_2("online") ONLINE,
}
