/*
 * InvoicesViewModel action with no data; one shared object serves every dispatch.
 */
package finances.invoices.list

object OnSelectAllClicked : InvoicesViewModel.Action
