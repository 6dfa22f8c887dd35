/*
 * Writes each string it receives into the picker's selected item.
 */
package app.editor.actions

import app.ui.compose2.PickerState

class SecondItemUpdater(private val picker: PickerState) : (String) -> Unit {
    override fun invoke(item: String) {
        picker.selectedItem.value = item
    }
}
