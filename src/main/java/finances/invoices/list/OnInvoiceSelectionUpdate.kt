/*
 * InvoicesViewModel action carrying an invoice id and its new selection flag.
 */
package finances.invoices.list

data class OnInvoiceSelectionUpdate(
    val invoiceId: Long,
    val isSelected: Boolean,
) : InvoicesViewModel.Action
