package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Destination for the home clinic chat widget, matched by its ApiField string.
 */
enum class HomeRenmeRixWidgetDestination {

    @ApiField("specificRenmeRix")
    SpecificRenmeRix,

    @ApiField("clinicsWithChat")
    ClinicsWithChat,

    @ApiField("chats")
    Chats
}
