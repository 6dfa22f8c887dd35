/*
 * Callback that sets the given Boolean state to true each time it runs.
 */
package app.navigation.scaffold

import androidx.compose.runtime.MutableState

internal class SetTrueAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
