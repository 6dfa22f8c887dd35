package app.widgets

/** How many items of a list can be picked at once. */
enum class SelectionMode {
    NONE,
    SINGLE,
    MULTIPLE,
}
