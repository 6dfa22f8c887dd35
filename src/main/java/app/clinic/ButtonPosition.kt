package app.clinic

/**
 * Where a campaign screen puts its share button.
 */
enum class ButtonPosition {
    TOP,
    BOTTOM,
}
