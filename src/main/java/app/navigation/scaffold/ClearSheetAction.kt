/*
 * A callable that dismisses a sheet by setting its held value to null.
 */
package app.navigation.scaffold

import androidx.compose.runtime.MutableState

private class ClearSheetAction<T>(
    private val sheetValue: MutableState<T?>
) : () -> Unit {
    override fun invoke() {
        sheetValue.value = null
    }
}
