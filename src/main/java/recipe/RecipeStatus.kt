package recipe

/** Where a prescription stands, as a feed card shows it. */
enum class RecipeStatus {
    ADDED,
    STOPPED,
    ACTIVATE,
}
