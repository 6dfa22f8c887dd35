/*
 * Clears the search field by resetting the shared text state to an empty value, then reporting the
 * empty string to the change callback.
 */
package ui.kit.input

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class InputSearchClearAction(
    private val textState: MutableState<TextFieldValue>,
    private val onTextChanged: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        textState.value = TextFieldValue("")
        onTextChanged("")
    }
}
