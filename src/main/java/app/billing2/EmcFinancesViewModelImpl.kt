/*
 * Runs a finances screen through a reducer that turns each event into the next InvoicesState, with
 * navigation, overlay sheets and error effects fired from inside the reducer. On creation it reads
 * the cached family user's finances access, and view or edit access starts loadData. loadData
 * fetches the summary, merchant and clinic concurrently, then the invoices for that clinic, and
 * sends the outcome back as an event. The summary branch stores the clinic id, invoices, summary
 * and merchant id in fields that later click handlers read. A success event from the payment
 * stream triggers a reload.
 */
package app.billing2

import androidx.lifecycle.viewModelScope
import app.clinic.usecase.FirstClinicFetcher
import app.navigation.destinations.Destinations
import logging.logUnexpectedState
import app.patient.mapping.FamilyUserInteractor
import app.clinic.repository.ClinicRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.logging.Loggable
import app.logging.logError
import app.logging.loggable
import app.model.InvoiceSummaryResponseModel
import app.ui.state.Amount
import mvi.EventEnvelope
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import billing.InvoiceListItem as InvoiceModel
import payments.PaymentEvent
import payments.PaymentEvents
import patient.CardListMode
import emc.finances.FetchFinancesSummary
import emc.finances.EmcFetchMerchant as FetchMerchant
import java.time.ZonedDateTime
import kotlin.properties.Delegates

/**
 * The base class starts in Loading, so the screen shows loading while permissions are read; it
 * moves to Initial only when access turns out to be UNKNOWN or DENIED.
 */
internal class EmcFinancesViewModelImpl(
    private val navigation: NavigationCommands<Destinations>,
    private val fetchEmcFinancesSummary: FetchFinancesSummary,
    private val fetchInvoiceList: ClinicRepository,
    private val fetchFirstClinic: FirstClinicFetcher,
    private val fetchEmcMerchant: FetchMerchant,
    private val paymentEventsSource: PaymentEvents,
    private val familyUserInteractor: FamilyUserInteractor
) : BillingSummaryViewModel(InvoicesState.Loading), Loggable by loggable() {
    /**
     * Each cached field uses Delegates.notNull, so reading it before the OnSummaryReady branch has
     * assigned it throws IllegalStateException; the saved-cards, invoices, patient-sheet and
     * deposit handlers all depend on a finished load.
     */
    private var cachedClinicId: Long by Delegates.notNull()

    private var cachedAllInvoices: List<InvoiceModel> by Delegates.notNull()

    /**
     * Assigned only when both the summary and the merchant settings are non-null, so a result that
     * reduces to Empty leaves the previous merchant id in place.
     */
    private var cachedMerchantId: Long by Delegates.notNull()

    /**
     * Assigned whenever the summary is non-null, even if the merchant is null and the state
     * becomes Empty.
     */
    private var cachedSummaryModel: InvoiceSummaryResponseModel by Delegates.notNull()

    /**
     * Branches that return the incoming state change nothing on screen and exist only for their
     * side effects.
     */
    override val reducer: (InvoicesState, Event) -> InvoicesState = { state, event ->
        when (event) {
            OnBackClicked -> {
                navigation.navigateBack()
                state
            }

            // Both events start a new load and show Loading at once; the result arrives later as
            // OnSummaryReady or OnFailedToLoadSummary.
            Event.OnPaymentSuccess, OnRetryClicked -> {
                loadData()
                InvoicesState.Loading
            }

            OnActsClicked -> {
                navigation.forwardTo(Destinations.Finances.Acts(emptyList<Long>()))
                state
            }


            // Replenishment is handled only from Loaded, because it reads the deposit total held
            // in that state; in every other state whatever logUnexpectedState returns becomes the
            // next state.
            OnDepositReplenishmentClicked -> when (state) {
                is InvoicesState.Loaded -> {
                    navigation.forwardTo(
                        Destinations.Finances.DepositReplenishment(
                            clinicId = cachedClinicId,
                            depositId = state.depositTotal.amount,
                        )
                    )
                    state
                }

                InvoicesState.Initial,
                InvoicesState.Empty,
                InvoicesState.Loading,
                InvoicesState.Error -> logUnexpectedState(state, event)
            }

            // Reads cachedMerchantId, which is set only after a load that had both a summary and
            // merchant settings.
            OnSavedCardsClicked -> {
                navigation.forwardTo(
                    Destinations.Finances.SavedCardsDestination(
                        merchantId = cachedMerchantId,
                    )
                )
                state
            }

            OnInvoicesClicked -> {
                navigation.forwardTo(
                    Destinations.Finances.Invoices(emptyList<Long>(), cachedAllInvoices)
                )
                state
            }

            OnSeeAllPatientsClicked -> {
                // The sheet is wrapped in EventEnvelope.Value and passed through setOverlay rather
                // than being folded into InvoicesState.
                setOverlay(
                    EventEnvelope.Value(
                        Sheet.ShowAllPatients(
                            patientList = cachedSummaryModel
                                .patients
                                .map(::mapToPaidPatient)
                        )
                    )
                )
                state
            }

            // Only patients with a non-null completedServicesDebtUnit are kept. For example, three
            // patients where one has a null debt produce two patient-and-amount pairs.
            OnSeePatientsByDebtClicked -> {
                setOverlay(
                    EventEnvelope.Value(
                        Sheet.ShowPatientsByDebt(
                            patientList = cachedSummaryModel
                                .patients
                                .mapNotNull { patientModel ->
                                    val paidPatient = mapToPaidPatient(patientModel)
                                    patientModel
                                        .completedServicesDebtUnit
                                        ?.let { debtUnitAmount ->
                                            paidPatient to Amount.UnitAmount(debtUnitAmount)
                                        }
                                }
                        )
                    )
                )
                state
            }

            OnSeePatientsByProgramClicked -> {
                setOverlay(
                    EventEnvelope.Value(
                        Sheet.ShowPatientsByProgram(
                            cachedSummaryModel
                                .programs
                                .map { programModel ->
                                    Program(
                                        programModel.programName,
                                        programModel.isArchived,
                                        Amount.UnitAmount(programModel.balanceUnit),
                                        programModel
                                            .patientNames
                                            .map { patientName -> PaidPatient("", patientName, false) },
                                    )
                                }
                        )
                    )
                )
                state
            }

            is Event.OnPermissionsRetrieved -> when (event.accessLevel) {
                // Without usable access, no data is fetched and the screen drops to Initial.
                CardListMode.UNKNOWN,
                CardListMode.DENIED -> InvoicesState.Initial

                // Loading starts, but the current state is kept, which is normally the Loading
                // state from the constructor.
                CardListMode.VIEW,
                CardListMode.EDIT -> {
                    loadData()
                    state
                }
            }

            is Event.OnFailedToRetrievePermissions -> {
                sendEffect(Effect.ShowGeneralError(event.cause))
                InvoicesState.Error
            }

            is Event.OnSummaryReady -> with(event) {

                // The clinic id and invoices are cached before any null check, so they are
                // refreshed even when the result ends as Empty.
                clinicModel
                    .id
                    .also { cachedClinicId = it }

                allInvoices
                    .also { cachedAllInvoices = it }

                // Loaded is built only when both summaryModel and merchantSettings are non-null;
                // if either is null the chain yields null and the elvis operator gives Empty. For
                // example, with a summary but no merchant, cachedSummaryModel is updated and the
                // state becomes Empty.
                summaryModel
                    ?.also { cachedSummaryModel = it }
                    ?.let { summary ->
                        merchantSettings
                            ?.let { merchant ->
                                merchant
                                    .id
                                    .also { cachedMerchantId = it }
                                // The boolean flags are derived from list contents: invoices are
                                // possible with at least one invoice, and debt by doctor is
                                // possible when any patient has a unit debt. Currency amounts take
                                // the merchant's currency, while unit amounts carry none.
                                // lastUpdateDate records when this reduction ran.
                                InvoicesState.Loaded(
                                    lastUpdateDate = ZonedDateTime.now(),
                                    isInvoicePossible = cachedAllInvoices.isNotEmpty(),
                                    isPatientsByClinicPossible = summary.patients.isNotEmpty(),
                                    isRefundAllowed = summary.isRefundAllowed,
                                    isDebtByDoctorPossible = summary
                                        .patients
                                        .any { patientModel ->
                                            patientModel.completedServicesDebtUnit != null
                                        },
                                    depositTotal = Amount.CurrencyAmount(
                                        summary.depositTotal,
                                        merchant.currency,
                                    ),
                                    depositTotalAvailable = Amount.UnitAmount(
                                        summary.depositAvailable
                                    ),
                                    totalDebt = Amount.CurrencyAmount(
                                        summary.completedServicesDebtRub,
                                        merchant.currency,
                                    ),
                                    totalDebtPrepaid = Amount.UnitAmount(
                                        summary.prepaidServicesDebtUnit
                                    ),
                                    totalDebtUnpaid = Amount.UnitAmount(
                                        summary.completedServicesDebtUnit
                                    ),
                                    isDebtByProgramPossible = summary.programs.isNotEmpty(),
                                    totalDebtCompleted = Amount.UnitAmount(
                                        summary.prepaidServicesDebtRub
                                    ),
                                    isRefreshing = false,
                                )
                            }
                    }
                    ?: InvoicesState.Empty
            }

            is Event.OnFailedToLoadSummary -> {
                sendEffect(Effect.ShowGeneralError(event.cause))
                InvoicesState.Error
            }

            // The placeholder event is accepted but leaves the state unchanged.
            OnActsEmptyPlaceholder -> state
        }
    }

    /**
     * Both calls only launch coroutines, so their results reach the reducer later through send.
     */
    init {
        loadUserPermissions()
        listenForPayments()
    }

    /**
     * Only PaymentEvent.Success is forwarded and all other payment events are ignored. The
     * collection runs for as long as viewModelScope.
     */
    private fun listenForPayments() {
        paymentEventsSource
            .events()
            .onEach { event ->
                if (event == PaymentEvent.Success) {
                    send(Event.OnPaymentSuccess)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * The summary, merchant and clinic fetches start together as async children and are awaited in
     * that order. The invoice fetch waits for the clinic id. Each getOrThrow turns a failed Result
     * into an exception caught by runCatching, so a failure in any step sends a single
     * OnFailedToLoadSummary with a readable message.
     */
    private fun loadData() = viewModelScope.launch {
        async { fetchEmcFinancesSummary() }
            .let { fetchSummaryTask ->
                async { fetchEmcMerchant() }
                    .let { fetchMerchantTask ->
                        async { fetchFirstClinic() }
                            .let { fetchClinicTask ->
                                runCatching {
                                    // The clinic task is awaited a second time for the invoice
                                    // request; the deferred is already complete, so it returns the
                                    // same value without fetching again.
                                    Event.OnSummaryReady(
                                        summaryModel = fetchSummaryTask
                                            .await()
                                            .getOrThrow(),
                                        merchantSettings = fetchMerchantTask
                                            .await()
                                            .getOrThrow(),
                                        clinicModel = fetchClinicTask
                                            .await()
                                            .getOrThrow(),
                                        allInvoices = fetchInvoiceList
                                            .fetchForClinics(
                                                clinicIds = listOf(fetchClinicTask.await().getOrThrow().id),
                                            )
                                            .getOrThrow()
                                            .items,
                                    )
                                }
                                    .fold(
                                        onSuccess = { event ->
                                            event
                                        },
                                        onFailure = { e ->
                                            logError(
                                                loggerTag,
                                                throwable = e,
                                                message = "Failed to load EMC finances summary or merchant settings"
                                            )
                                            Event.OnFailedToLoadSummary(
                                                cause = e
                                                    .toReadableMessage()
                                            )
                                        }
                                    )
                                    .run(::send)
                            }
                    }
            }
    }

    /**
     * A cached family user maps its financesAccess to OnPermissionsRetrieved. A failure is logged
     * and sent as OnFailedToRetrievePermissions, which the reducer turns into an error effect and
     * the Error state.
     */
    private fun loadUserPermissions() = viewModelScope.launch {
        familyUserInteractor
            .getFamilyUserFromCache()
            .fold(
                onSuccess = { familyUser ->
                    Event.OnPermissionsRetrieved(accessLevel = familyUser.financesAccess)
                },
                onFailure = { cause ->
                    logError(
                        loggerTag,
                        throwable = cause,
                        message = "Failed to retrieve user from cache"
                    )
                    Event.OnFailedToRetrievePermissions(
                        cause = cause
                            .toReadableMessage(),
                    )
                }
            )
            .run(::send)
    }
}
