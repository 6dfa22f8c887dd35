/*
 * Monitored indicator kinds that Gson matches by their lowercase annotated strings, so a JSON
 * value has to equal one of these eight strings exactly.
 */
package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName

/**
 * Kinds of monitored indicators, each keyed by its SerializedName string.
 */
enum class MonitoringTypes {

    @SerializedName("pressure")
    Pressure,

    @SerializedName("weight")
    Weight,

    @SerializedName("sugar")
    Sugar,

    @SerializedName("cholesterol")
    Cholesterol,

    @SerializedName("temperature")
    Temperature,

    @SerializedName("sleep")
    Sleep,

    @SerializedName("height")
    Height,

    @SerializedName("pulse")
    Pulse,
}
