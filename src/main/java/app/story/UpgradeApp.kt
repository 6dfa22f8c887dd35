package app.story

import mh.c_2

/**
 * Its only field, color, may be null.
 */
data class UpgradeApp(
    @c_2("color") val color: String?
)
