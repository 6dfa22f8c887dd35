package app.pricing2

/**
 * Marks whether the campaign has price rows; no prices gives Empty.
 */
sealed class ItemsState {
    object Empty : ItemsState()
    object NotEmpty : ItemsState()
}
