/*
 * A callback that stores a chosen string as the picker's selected item.
 */
package app.editor.actions

import app.ui.compose2.PickerState

class ItemUpdater(private val picker: PickerState) : (String) -> Unit {
    override fun invoke(item: String) {
        picker.selectedItem.value = item
    }
}
