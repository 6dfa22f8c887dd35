package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Whether insurance clinics are shown as a list or on a map.
 */
enum class InsuranceClinicsDestination {
    @ApiField("list")
    List,

    @ApiField("map")
    Map
}
