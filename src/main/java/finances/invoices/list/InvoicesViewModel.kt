/*
 * Store contract for the invoice list screen: it holds InvoicesListState, takes Action inputs and
 * emits Effect outputs, starting from the given initial state.
 */
package finances.invoices.list

import app.network2.PagedList
import billing.InvoiceListItem as IssuerState
import app.store.BaseStore2

abstract class InvoicesViewModel(initialState: InvoicesListState) :
    BaseStore2<InvoicesListState, InvoicesViewModel.Action, InvoicesViewModel.Effect>(initialState) {

    sealed interface Action {

        data class OnPermissionsLoaded(val canPayForInvoices: Boolean) : Action

        object OnReloadRequested : Action

        object OnInvoicesCleared : Action

        /**
         * Delivers a single page of invoices from a PagedList.
         */
        data class OnInvoicesLoaded(val page: PagedList.Page<IssuerState>) : Action

        data class OnAllInvoicesLoaded(
            val invoices: List<IssuerState>,
            val causeWhenFinishedWithError: String?
        ) : Action

        /**
         * Carries the failure cause as text, with no invoices attached.
         */
        data class OnFailedToLoadInvoices(val cause: String) : Action
    }

    sealed interface Effect {

        data class ShowGeneralError(val cause: String) : Effect
    }
}
