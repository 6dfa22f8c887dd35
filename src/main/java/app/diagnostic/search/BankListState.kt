/*
 * A bank list is either empty or holds a list of entries.
 */
package app.diagnostic.search

sealed class BankListState {

    data object Empty : BankListState()

    data class ListItems(val items: List<BankDiagnosis>) : BankListState()
}
