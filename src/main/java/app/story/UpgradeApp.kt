package app.story

import com.google.gson.annotations.SerializedName as c_2

/**
 * Its only field, color, may be null.
 */
data class UpgradeApp(
    @c_2("color") val color: String?
)
