package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Destination for the home online doctors widget, matched by its ApiField string.
 */
enum class HomeSelroTixWidgetDestination {

    @ApiField("telemed")
    Telemed,

    @ApiField("onlineDoctors")
    OnlineDoctors
}
