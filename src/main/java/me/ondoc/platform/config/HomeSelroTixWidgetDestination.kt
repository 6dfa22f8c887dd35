package me.ondoc.platform.config

import serialization.ApiField

/**
 * Destination for the home online doctors widget, matched by its ApiField string.
 */
enum class HomeSelroTixWidgetDestination {

    @ApiField("telemed")
    Telemed,

    @ApiField("onlineDoctors")
    OnlineDoctors
}
