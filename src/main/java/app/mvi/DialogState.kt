package app.mvi

/**
 * Whether a view model's dialog is shown: Visible carries what it shows, Hidden closes it.
 */
sealed class DialogState<out T> {
    data class Visible<out T>(val value: T) : DialogState<T>()
    class Hidden<out T> : DialogState<T>()
}
