/*
 * Each invocation resets the held Compose state to null.
 */
package selecttime

import androidx.compose.runtime.MutableState

class ClearValueAction constructor(
    private val state: MutableState<Any?>
) {
    operator fun invoke() {
        state.value = null
    }
}
