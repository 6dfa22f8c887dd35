/*
 * Draws the body. With showDivider set, it draws only an element built from a zero-dp modifier;
 * otherwise it passes the state's current value to content.
 */
package app.navigation.scaffold

import androidx.compose.foundation.layout.p_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import e0.s0_2

internal class ScaffoldBodyContent(
    private val showDivider: Boolean,
    private val content: @Composable (Any?) -> Unit,
    private val state: State<Any?>
) {
    @Composable
    fun drawBody() {
        // state.value is read only in the else branch, so with showDivider set this composable
        // does not track the state.
        if (showDivider) s0_2.a(p_2.i(Modifier, 0.dp))
        else content(state.value)
    }
}
