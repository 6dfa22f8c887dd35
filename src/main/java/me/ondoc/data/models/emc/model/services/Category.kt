/*
 * Gson reads a marketing service category from the server, matching the icon and colour names to
 * enum constants by their serialized names. Each constant carries a mutable slot for what its name
 * stands for, 0 until it is set.
 */
package me.ondoc.data.models.emc.model.services

import com.google.gson.annotations.SerializedName

/**
 * A category of the clinic's marketing services. The server names its icon and colour; the list
 * sets the drawable and colour each name stands for on the constant itself.
 */
class Category(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("isRead") val isRead: Boolean,
    @SerializedName("iconType") val iconType: IconType,
    @SerializedName("colorType") val colorType: ColorType,
) {
    /**
     * Gson maps each server value "icon_N" to the constant with the same serialized name. A value
     * outside these fifteen matches no constant.
     */
    enum class IconType {
        @SerializedName("icon_1") icon_1,
        @SerializedName("icon_2") icon_2,
        @SerializedName("icon_3") icon_3,
        @SerializedName("icon_4") icon_4,
        @SerializedName("icon_5") icon_5,
        @SerializedName("icon_6") icon_6,
        @SerializedName("icon_7") icon_7,
        @SerializedName("icon_8") icon_8,
        @SerializedName("icon_9") icon_9,
        @SerializedName("icon_10") icon_10,
        @SerializedName("icon_11") icon_11,
        @SerializedName("icon_12") icon_12,
        @SerializedName("icon_13") icon_13,
        @SerializedName("icon_14") icon_14,
        @SerializedName("icon_15") icon_15,
        ;

        /**
         * The drawable set for this icon name, 0 until set. Because it lives on the enum constant,
         * every Category with this icon type shares it.
         */
        var icon: Int = 0
    }

    /**
     * The ten colour names are matched the same way as the icons.
     */
    enum class ColorType {
        @SerializedName("color_1") color_1,
        @SerializedName("color_2") color_2,
        @SerializedName("color_3") color_3,
        @SerializedName("color_4") color_4,
        @SerializedName("color_5") color_5,
        @SerializedName("color_6") color_6,
        @SerializedName("color_7") color_7,
        @SerializedName("color_8") color_8,
        @SerializedName("color_9") color_9,
        @SerializedName("color_10") color_10,
        ;

        /**
         * The colour set for this name, 0 until set. Every Category with this colour type shares
         * it.
         */
        var color: Int = 0
    }
}
