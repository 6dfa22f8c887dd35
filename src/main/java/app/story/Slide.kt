package app.story

import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so a slide may carry any combination of them.
 */
data class Slide(
    @c_2("image") val image: FileModel2?,
    @c_2("text") val text: SlideText?,
    @c_2("link") val link: SlideLink?,
    @c_2("upgradeApp") val upgradeApp: UpgradeApp?,
)
