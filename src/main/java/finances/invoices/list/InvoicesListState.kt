/*
 * Screen state: initial, error, or shown with list rows, bottom block state and a blocking-loading
 * flag.
 */
package finances.invoices.list

sealed class InvoicesListState {

    object InitialState : InvoicesListState()

    object ErrorState : InvoicesListState()
    data class InvoiceListShown(
        val listItems: List<InvoiceListItem>,
        val bottomBlockState: BottomBlockState,
        val isBlockingLoading: Boolean,
    ) : InvoicesListState()
}
