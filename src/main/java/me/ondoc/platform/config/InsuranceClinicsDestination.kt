/*
 * Chooses whether insurance clinics are shown as a list or on a map.
 */
package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName

enum class InsuranceClinicsDestination {
    @SerializedName("list")
    List,

    @SerializedName("map")
    Map
}
