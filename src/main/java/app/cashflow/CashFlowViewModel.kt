/*
 * Drives the cash-flow screen: the constructor seeds state with the destination header, a loading
 * filter and placeholder transaction rows, and init at once requests the current patient profile.
 * Load methods start fetches through launchWithResult and turn each success or error into a
 * ViewEvent. The reducer routes that event to the matching reduce overload to produce the next
 * CashFlowState. Patient and transaction loads each keep one job, so a new request cancels the
 * earlier one of its kind.
 */
package app.cashflow

import app.navigation7.Navigator
import app.cashflow.PaidPatientsViewModel.ViewEvent
import app.cashflow.PaidPatientsViewModel.PaidPatientFilterItem
import app.logging.Loggable
import app.logging.LoggerFactory
import app.model.TransactionModel
import app.model.TransactionPatientModel
import app.navigation8.NavigationCommands
import app.navigation.destinations.Destinations
import app.network2.PagedList
import app.network2.toReadableMessage
import app.observable.ObservableFactory
import app.patient.mapping.PatientVerificationInteractor
import app.ui.util2.TimeZoneProvider
import app.store.launchWithResult
import cashflow.reducer.reduce
import emc.finance.cashflow.LinkedPatientsFetcher
import emc.finance.cashflow.TransactionsFetcher
import kotlinx.coroutines.Job
import java.time.YearMonth

class CashFlowViewModel(
    destination: Destinations.Emc.Finances.CashFlow,
    val navigation: NavigationCommands<Destinations>,
    val activityNavigation: Navigator,
    val tzProvider: TimeZoneProvider,
    private val fetchTransactions: TransactionsFetcher,
    private val fetchLinkedPatients: LinkedPatientsFetcher,
    private val patientInteractor: PatientVerificationInteractor,
) : PaidPatientsViewModel(
    initialState = CashFlowState(
        header = HeaderState(
            destination.subtitle,
            destination.title,
            destination.details
        ),
        filterState = FilterState.InitialLoadingState,
        patientsList = emptyList(),
        transactions = FilterItemsProvider.getFilterItems()
    )
), Loggable by LoggerFactory.create() {

    /**
     * Held for callers; nothing in this class assigns these two properties.
     */
    var transactionsPage: PagedList<TransactionModel>? = null
    var patients: List<TransactionPatientModel>? = null

    private var patientsJob: Job? = null
    /**
     * Shared by first-page and next-page loads, so starting either cancels any transaction request
     * still running.
     */
    private var transactionsJob: Job? = null

    var currentPatientFullName: String by ObservableFactory.createObservable<String>()

    var filterItems: List<PaidPatientFilterItem> = emptyList()
    /**
     * Recomputed on every read from filterItems, in list order; empty when nothing is selected.
     */
    val selectedPatientCodes: List<String>
        get() = filterItems.filter { it.isSelected }.map { it.patient.code }

    /**
     * Each branch smart-casts the event, so Kotlin picks the reduce overload for that event type.
     */
    override val reducer: (CashFlowState, ViewEvent) -> CashFlowState = { state, event ->
        when (event) {
            is ViewEvent.UserEvent ->
                reduce(state, event)
            is ViewEvent.TransactionsPageResult ->
                reduce(state, event)
            is ViewEvent.PatientsLoadResult ->
                reduce(state, event)
            is ViewEvent.RefundResult ->
                reduce(state, event)
        }
    }

    fun loadPatients(month: YearMonth?, patientCodes: List<String>) {
        // Cancel first so only the latest patients request can still emit a PatientsLoadResult.
        patientsJob?.cancel()
        patientsJob = launchWithResult(
            { fetchLinkedPatients.fetchLinkedPatients(month, patientCodes) },
            onSuccess = ViewEvent.PatientsLoadResult::PatientsLoaded,
            onError = { ViewEvent.PatientsLoadResult.PatientsLoadFailed(it.toReadableMessage()) }
        )
    }

    fun loadTransactionsFirstPage(month: YearMonth?, patientCodes: List<String>) {
        transactionsJob?.cancel()
        transactionsJob = launchWithResult(
            { fetchTransactions.fetchTransactions(month, patientCodes) },
            onSuccess = { ViewEvent.TransactionsPageResult.FirstPageLoaded(it) },
            onError = { ViewEvent.TransactionsPageResult.PageLoadFailed(it.toReadableMessage()) }
        )
    }

    /**
     * Asks the given list for its next page instead of fetching again with month and patient
     * codes.
     */
    fun loadTransactionsNextPage(pagedList: PagedList<TransactionModel>) {
        transactionsJob?.cancel()
        transactionsJob = launchWithResult(
            { pagedList.loadNextPage() },
            onSuccess = { ViewEvent.TransactionsPageResult.NextPageLoaded(it) },
            onError = { ViewEvent.TransactionsPageResult.PageLoadFailed(it.toReadableMessage()) }
        )
    }

    /**
     * The returned job is not stored, so later calls never cancel earlier ones; outcomes arrive as
     * RefundResult events.
     */
    fun loadCurrentPatient() = launchWithResult(
        { patientInteractor.getPatientProfile() },
        onSuccess = ViewEvent.RefundResult::RefundSucceeded,
        onError = { ViewEvent.RefundResult.RefundFailed(it.toReadableMessage()) }
    )

    /**
     * Runs after the property initialisers above, so the profile request starts when the view
     * model is built.
     */
    init {
        loadCurrentPatient()
    }
}
