package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName

/**
 * Destination for the home clinic chat widget, matched by its SerializedName string.
 */
enum class HomeRenmeRixWidgetDestination {

    @SerializedName("specificRenmeRix")
    SpecificRenmeRix,

    @SerializedName("clinicsWithChat")
    ClinicsWithChat,

    @SerializedName("chats")
    Chats
}
