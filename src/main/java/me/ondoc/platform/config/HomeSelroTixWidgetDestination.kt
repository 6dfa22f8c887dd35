package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName

/**
 * Destination for the home online doctors widget, matched by its SerializedName string.
 */
enum class HomeSelroTixWidgetDestination {

    @SerializedName("telemed")
    Telemed,

    @SerializedName("onlineDoctors")
    OnlineDoctors
}
