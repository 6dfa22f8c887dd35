package finances.invoices.list

/** Opens the details of the clicked invoice. */
data class OnInvoiceClicked(val item: InvoiceListItem.InvoiceItem) : InvoicesViewModel.Action
