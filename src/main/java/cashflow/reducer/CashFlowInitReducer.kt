/*
 * Reacts to a refund result. On success it stores the patient's full name and restarts both loads
 * for the current month, leaving the state for the load-result reducers to rebuild. On failure it
 * shows the initial loading error.
 */
package cashflow.reducer

import app.cashflow.CashFlowState
import app.cashflow.CashFlowViewModel
import app.cashflow.FilterState
import app.cashflow.PaidPatientsViewModel.ViewEvent.RefundResult
import app.cashflow.TransactionState
import java.time.YearMonth

/** Обработчик результата загрузки [CashFlowViewModel]. */
fun CashFlowViewModel.reduce(
    currentState: CashFlowState,
    result: RefundResult,
): CashFlowState {
    return when (result) {
        is RefundResult.RefundSucceeded -> {
            // Null name parts are skipped, so a name and surname with no patronymic give "name
            // surname" with a single space.
            with(result.patient) {
                listOfNotNull(name, patronymic, surname)
                    .joinToString(separator = " ")
            }.let { currentPatientFullName = it }

            val dateTime = YearMonth.now(tzProvider.zoneId())
            loadTransactionsFirstPage(dateTime, emptyList())
            loadPatients(dateTime, emptyList())
            currentState
        }

        is RefundResult.RefundFailed -> {
            // With InitialLoadingErrorState set, the next OnRetry reloads whichever of
            // transactions or patients is still missing.
            currentState.copy(
                filterState = FilterState.InitialLoadingErrorState,
                transactions = listOf(TransactionState.LoadingError)
            )
        }
    }
}
