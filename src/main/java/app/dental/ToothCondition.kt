package app.dental

import app.res.ColorIds

/**
 * The states a tooth can be marked with, in the order of the condition row's children. status is
 * the server's state name; colorRes outlines and fills the state's chip, backgroundColorRes is the
 * fill of the selected normal chip.
 */
enum class ToothCondition(val status: String, val colorRes: Int, val backgroundColorRes: Int) {
    NORMAL("normal", ColorIds.text_primary, ColorIds.feed_bg_base),
    REQUIRES_TREATMENT("requires_treatment", ColorIds.default_red, ColorIds.white),
    CURED("cured", ColorIds.default_green, ColorIds.white),
    REMOVED("removed", ColorIds.text_secondary, ColorIds.white),
}
