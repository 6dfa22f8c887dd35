/*
 * Turns loaded transactions and patients into screen state for the cash flow view model. The two
 * page results meet here: FirstPageLoaded rebuilds only once patients are known, and the patients
 * reducer rebuilds only once a transactions page is known, so whichever load finishes second
 * builds the screen through rebuildState. Page errors either fail the whole screen or add an error
 * row under rows already loaded.
 */
package cashflow.reducer

import app.cashflow.BadgeState
import app.cashflow.CashFlowState
import app.cashflow.CashFlowViewModel
import app.cashflow.FilterState
import app.cashflow.PaidPatientsViewModel.PaidPatientFilterItem
import app.cashflow.PaidPatientsViewModel.ViewEffect
import app.cashflow.PaidPatientsViewModel.ViewEvent.TransactionsPageResult
import app.cashflow.SummaryState
import app.cashflow.TransactionState
import app.model.TransactionModel
import app.model.TransactionPatientModel
import app.billing2.PaidPatient
import app.ui.state.Amount
import java.time.LocalDateTime
import java.time.Year
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Every row carries the current patient's full name as its query. The time is formatted as
 * two-digit day, month, hour and minute with a four-digit year.
 */
fun TransactionModel.mapTransaction(
    currentPatientFullName: String
): TransactionState.Transaction {
    return TransactionState.Transaction(
        query = currentPatientFullName,
        payerName = payerName,
        amount = Amount.UnitAmount(amount),
        serviceName = serviceName,
        invoiceNumber = invoiceNumber,
        correctionNumber = correctionInvoiceNumber,
        depositName = depositName,
        date = time.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")),
        type = type
    )
}

/**
 * Keeps only patients whose code is selected in the filter, and turns each into a summary. For
 * example, with filter items for codes 1 (selected) and 2 (not selected), and patients 1 and 2
 * where patient 1 has a null sum, the result is one summary for code 1 with a sum of 0.0. Before
 * any item is selected, the result is empty.
 */
fun filterPatients(
    currentPatients: List<TransactionPatientModel>,
    patientsInFilter: List<PaidPatientFilterItem>
): List<SummaryState> {
    val selectedPatientCodes = patientsInFilter.filter { it.isSelected }
        .map { it.patient.code }
        .toSet()
    return currentPatients.filter { it.patientCode in selectedPatientCodes }
        .map {
            SummaryState.Summary(
                patient = PaidPatient(
                    code = it.patientCode,
                    fullName = it.patientFullname,
                    isYou = it.isMe
                ),
                sum = Amount.UnitAmount(it.sum ?: 0.toDouble())
            )
        }
}

/**
 * Builds the filter bar only while the screen is still in an initial state. Once it is Visible,
 * the user's month, year and badge stay as they are, and only the patient list and transaction
 * rows are replaced.
 */
fun rebuildState(
    currentState: CashFlowState,
    currentZoneId: ZoneId,
    allPatientsAsFilter: List<PaidPatientFilterItem>,
    selectedPatients: List<SummaryState>,
    transactions: List<TransactionModel>,
    currentPatientFullName: String,
): CashFlowState {
    // Текущие значения по дефолту: текущий месяц и год
    val currentDate = LocalDateTime.now(currentZoneId)
    // The initial filter defaults to the current month and year in the given zone, with the entire
    // period not selected.
    val filterState = when (currentState.filterState) {
        FilterState.InitialLoadingErrorState,
        FilterState.InitialLoadingState -> {
            FilterState.Visible(
                isEntirePeriodSelected = false,
                month = currentDate.month,
                year = Year.of(currentDate.year),
                patientsFilterState = when {
                    allPatientsAsFilter.isEmpty() -> {
                        BadgeState.Hidden
                    }

                    // A list whose only patient is the user needs no picker, so the badge stays
                    // hidden. With two patients and none selected, the result is Visible with
                    // patientsBadgeShown false.
                    allPatientsAsFilter.size == 1
                            && allPatientsAsFilter.first().patient.isYou -> {
                        BadgeState.Hidden
                    }

                    else -> {
                        BadgeState.Visible(patientsBadgeShown = selectedPatients.isNotEmpty())
                    }
                },
            )
        }

        is FilterState.Visible -> currentState.filterState
    }
    // An empty page gives a single EmptyPlaceholder row instead of an empty list, so the
    // bottom-reached handler always finds a last row.
    val transactionsState = transactions.map { it.mapTransaction(currentPatientFullName) }
        .ifEmpty { listOf(TransactionState.EmptyPlaceholder) }
    return currentState.copy(
        filterState = filterState,
        patientsList = selectedPatients,
        transactions = transactionsState,
    )
}

/** Обработчик результата загрузки транзакций для [CashFlowViewModel]. */
fun CashFlowViewModel.reduce(
    currentState: CashFlowState,
    result: TransactionsPageResult
): CashFlowState {
    return when (result) {
        is TransactionsPageResult.FirstPageLoaded -> {
            // The page is stored even when patients are not loaded yet, so that the patients
            // reducer can later build the state from it.
            transactionsPage = result.pagedList
            val currentZoneId = tzProvider.zoneId()
            val allPatientsAsFilter = filterItems
            val currentPatients = this.patients
            // Without patients the state is left as it is. The PatientsLoaded result then calls
            // rebuildState with this stored page.
            if (currentPatients != null) {
                rebuildState(
                    currentState = currentState,
                    currentZoneId = currentZoneId,
                    allPatientsAsFilter = allPatientsAsFilter,
                    selectedPatients = filterPatients(currentPatients, filterItems),
                    transactions = result.pagedList.items,
                    currentPatientFullName = currentPatientFullName,
                )
            } else {
                currentState
            }
        }

        is TransactionsPageResult.NextPageLoaded -> {
            // filterIsInstance drops the TransactionShim or LoadingError row at the end before the
            // new page's rows are appended.
            currentState.copy(
                transactions = currentState.transactions
                    .filterIsInstance<TransactionState.Transaction>() +
                        result.transactions.items.map { it.mapTransaction(currentPatientFullName) }
            )
        }

        is TransactionsPageResult.PageLoadFailed -> {
            emitEffect(ViewEffect.ShowGeneralError(result.cause))
            // Before the screen has first been built, a failure replaces everything with the
            // initial error state. After that, the loaded rows are kept and a LoadingError row is
            // added at the end, which OnRetry treats as a pagination error.
            when (currentState.filterState) {
                FilterState.InitialLoadingErrorState,
                FilterState.InitialLoadingState -> {
                    currentState.copy(
                        filterState = FilterState.InitialLoadingErrorState,
                        transactions = listOf(TransactionState.LoadingError)
                    )
                }

                is FilterState.Visible -> {
                    currentState.copy(
                        filterState = currentState.filterState,
                        transactions = currentState.transactions
                            .filterIsInstance<TransactionState.Transaction>() +
                                TransactionState.LoadingError,
                    )
                }
            }
        }
    }
}
