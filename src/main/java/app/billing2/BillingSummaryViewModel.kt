/*
 * Declares the shape of the billing summary screen as an abstract view model over InvoicesState.
 * It passes its nested Event, Effect and Sheet types to BaseViewModel along with the initial
 * state. Load results and permission outcomes arrive as nested Event classes. Click events are
 * data objects in sibling files of the same package.
 */
package app.billing2

import app.clinic.ClinicModel2
import app.merchant.model.MerchantSettingsModel
import app.model.InvoiceSummaryResponseModel
import app.ui.state.Amount
import app.viewmodel.BaseViewModel
import billing.InvoiceListItem as Invoice
import patient.CardListMode

/**
 * Abstract, so it is only used through a subclass; the constructor hands initialState straight to
 * BaseViewModel.
 */
abstract class BillingSummaryViewModel(
    initialState: InvoicesState
) : BaseViewModel<
        InvoicesState,
        BillingSummaryViewModel.Event,
        BillingSummaryViewModel.Effect,
        BillingSummaryViewModel.Sheet
        >(initialState) {

    // Sealed, yet events can also be top-level objects in this package.
    sealed interface Event {
        /**
         * The summary and merchant settings may be null, but the clinic model and invoice list
         * must always be supplied.
         */
        data class OnSummaryReady(
            val summaryModel: InvoiceSummaryResponseModel?,
            val merchantSettings: MerchantSettingsModel?,
            val clinicModel: ClinicModel2,
            val allInvoices: List<Invoice>
        ) : Event

        data class OnFailedToLoadSummary(val cause: String) : Event
        data class OnPermissionsRetrieved(val accessLevel: CardListMode) : Event
        data class OnFailedToRetrievePermissions(val cause: String) : Event
        data object OnPaymentSuccess : Event
    }

    // Effect and Sheet are not sealed, so code outside this package can implement them too.
    interface Effect {
        data class ShowGeneralError(val cause: String) : Effect
    }

    interface Sheet {
        data class ShowPatientsByDebt(val patientList: List<Pair<PaidPatient, Amount.UnitAmount>>) : Sheet
        data class ShowPatientsByProgram(val programs: List<Program>) : Sheet
        data class ShowAllPatients(val patientList: List<PaidPatient>) : Sheet
    }



    data class Program(
        val name: String,
        val isArchived: Boolean,
        val balance: Amount.UnitAmount,
        val associatedPatients: List<PaidPatient>
    )
}
