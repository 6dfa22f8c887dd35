/*
 * Gson model of a slide's upgradeApp block; color may be absent.
 */
package app.story

import com.google.gson.annotations.SerializedName

data class UpgradeApp(
    @SerializedName("color") val color: String?
)
