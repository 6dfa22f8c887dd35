package app.ui.compose2

import androidx.compose.runtime.State

/**
 * Fields are State holders so readers recompose when items or the selection change.
 */
data class PickerState constructor(
    val items: State<List<String>>,
    val selectedItem: State<String>,
)
