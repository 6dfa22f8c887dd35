/*
 * Sets the shared Compose Boolean state to false; repeated calls leave it false.
 */
package app.editor.actions

import androidx.compose.runtime.MutableState

class HideDialogAction(private val showState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showState.value = false
    }
}
