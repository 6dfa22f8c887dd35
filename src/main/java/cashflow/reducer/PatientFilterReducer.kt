/*
 * Handles the result of the patients load. It builds the patient filter items once and stores the
 * patients. It rebuilds the screen only when a transactions page is already stored; otherwise
 * FirstPageLoaded does the rebuild later. On failure it shows the general error and, once the
 * screen is visible, clears the stored patients so that OnRetry loads them again.
 */
package cashflow.reducer

import app.cashflow.CashFlowState
import app.cashflow.CashFlowViewModel
import app.cashflow.FilterState
import app.cashflow.PaidPatientsViewModel.PaidPatientFilterItem
import app.cashflow.PaidPatientsViewModel.ViewEffect
import app.cashflow.PaidPatientsViewModel.ViewEvent.PatientsLoadResult
import app.cashflow.TransactionState
import app.billing2.PaidPatient

/** Обработчик результата загрузки пациентов для [CashFlowViewModel]. */
fun CashFlowViewModel.reduce(currentState: CashFlowState, result: PatientsLoadResult): CashFlowState {
    return when (result) {
        is PatientsLoadResult.PatientsLoaded -> {
            // Items are created only on the first load, all unselected, so the user's later
            // selections survive reloads.
            if (filterItems.isEmpty()) {
                filterItems = (
                    result.patients.map {
                        PaidPatientFilterItem(
                            patient = PaidPatient(
                                code = it.patientCode,
                                fullName = it.patientFullname,
                                isYou = it.isMe,
                            ),
                            isSelected = false,
                        )
                    }
                )
            }
            patients = result.patients
            // When transactionsPage is null, the elvis return exits with the state unchanged, but
            // the patients stored above stay for FirstPageLoaded.
            rebuildState(
                currentState = currentState,
                currentZoneId = tzProvider.zoneId(),
                allPatientsAsFilter = filterItems,
                selectedPatients = filterPatients(result.patients, filterItems),
                transactions = transactionsPage?.items ?: return currentState,
                currentPatientFullName = currentPatientFullName,
            )
        }

        is PatientsLoadResult.PatientsLoadFailed -> {
            emitEffect(ViewEffect.ShowGeneralError(result.cause))
            when (currentState.filterState) {
                FilterState.InitialLoadingErrorState,
                FilterState.InitialLoadingState -> {
                    currentState.copy(
                        filterState = FilterState.InitialLoadingErrorState,
                        transactions = listOf(TransactionState.LoadingError)
                    )
                }

                is FilterState.Visible -> {
                    // With patients null and only a LoadingError row left, OnRetry takes its
                    // Visible branch and restarts the patients load.
                    this.patients = null
                    currentState.copy(
                        filterState = currentState.filterState,
                        patientsList = emptyList(),
                        transactions = listOf(TransactionState.LoadingError),
                    )
                }
            }
        }
    }
}
