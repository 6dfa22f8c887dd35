/*
 * Gson model of one story slide. Every part is nullable, so a slide may omit any of them.
 */
package app.story

import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName

data class Slide(
    @SerializedName("image") val image: FileModel2?,
    @SerializedName("text") val text: SlideText?,
    @SerializedName("link") val link: SlideLink?,
    @SerializedName("upgradeApp") val upgradeApp: UpgradeApp?,
)
