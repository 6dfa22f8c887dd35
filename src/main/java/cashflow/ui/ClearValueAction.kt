/*
 * Returns a callback that resets the given state to null.
 */
package cashflow.ui

import androidx.compose.runtime.MutableState

internal fun <T> ClearValueAction(
    value: MutableState<T?>,
): () -> Unit = { value.value = null }
