/*
 * Picker options and selected item, kept as observable Compose state.
 */
package app.ui.compose2

import androidx.compose.runtime.MutableState

data class PickerState constructor(
    val items: MutableState<List<String>>,
    val selectedItem: MutableState<String>,
)
