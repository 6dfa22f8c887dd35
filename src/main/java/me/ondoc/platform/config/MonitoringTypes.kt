package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Kinds of monitored indicators, each keyed by its ApiField string.
 */
enum class MonitoringTypes {

    @ApiField("pressure")
    Pressure,

    @ApiField("weight")
    Weight,

    @ApiField("sugar")
    Sugar,

    @ApiField("cholesterol")
    Cholesterol,

    @ApiField("temperature")
    Temperature,

    @ApiField("sleep")
    Sleep,

    @ApiField("height")
    Height,

    @ApiField("pulse")
    Pulse,
}
