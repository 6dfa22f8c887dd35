package me.ondoc.platform.config

import serialization.ApiField

/**
 * Whether insurance clinics are shown as a list or on a map.
 */
enum class InsuranceClinicsDestination {
    @ApiField("list")
    List,

    @ApiField("map")
    Map
}
