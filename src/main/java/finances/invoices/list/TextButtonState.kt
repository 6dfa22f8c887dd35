package finances.invoices.list

/** The text button over the pay button: a placeholder, "select all" or "clear selection". */
sealed class TextButtonState {
    object Idle : TextButtonState()
    object SelectAll : TextButtonState()
    object ClearSelection : TextButtonState()
}
