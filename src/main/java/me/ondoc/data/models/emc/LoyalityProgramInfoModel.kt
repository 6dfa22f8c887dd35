package me.ondoc.data.models.emc

import com.google.gson.annotations.SerializedName

/**
 * The loyalty program's description page, as html.
 */
class LoyalityProgramInfoModel(
    @SerializedName("html") val html: String? = null,
)
