/*
 * Shows either the loading composable or the caller's content lambda for the current content
 * state.
 */
package selecttime

import androidx.compose.foundation.layout.p_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import e0.s0_2
import timeslots.SelectTimeContentState

class ScaffoldContentSlot constructor(
    private val loading: Boolean,
    private val content: @Composable (SelectTimeContentState) -> Unit,
    private val state: State<SelectTimeContentState>
) {

    @Composable
    operator fun invoke() {
        // The loading flag is fixed at construction, and the state is read only when not loading.
        if (loading) {
            s0_2.a(p_2.i(Modifier, 0.dp))
        } else {
            content(state.value)
        }
    }
}
