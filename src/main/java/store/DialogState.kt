package store

/** A screen's dialog: hidden, or shown with its content. */
sealed interface DialogState<out T> {
    data object Hidden : DialogState<Nothing>
    data class Shown<out T>(val dialog: T) : DialogState<T>
}
