package selecttime

import androidx.compose.runtime.MutableState as k1_2

/** Resets the given visibility flag to false. */
class HideSheetAction(private val state: k1_2<Boolean>) : () -> Unit {
    override fun invoke() {
        // Writes false even if already hidden; this action never sets true.
        state.value = false
    }
}
