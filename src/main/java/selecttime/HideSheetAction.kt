package selecttime

import androidx.compose.runtime.MutableState

/** Resets the given visibility flag to false. */
class HideSheetAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Writes false even if already hidden; this action never sets true.
        state.value = false
    }
}
