/*
 * Models four list display states, each holding an immutable item list; typeName returns a
 * per-class string, which NormalItems extends with its qualifier.
 */
package referrals.ui.states

import kotlinx.collections.immutable.ImmutableList

internal sealed class ListUiState<T> {
    open fun typeName() = this::class.toString()

    data class Placeholder<T> constructor(
        val listItems: ImmutableList<T>
    ) : ListUiState<T>()

    data class NormalItems<T> constructor(
        val listItems: ImmutableList<T>,
        private val extraQualifier: String?
    ) : ListUiState<T>() {
        override fun typeName(): String {
            // String concatenation turns a null qualifier into the text "null", so every
            // NormalItems with a null qualifier yields the same name.
            return super.typeName() + extraQualifier
        }
    }

    data class ErrorOnly<T> constructor(
        val listItems: ImmutableList<T>
    ) : ListUiState<T>()

    data class ShimsOnly<T> constructor(
        val listItems: ImmutableList<T>
    ) : ListUiState<T>()
}
