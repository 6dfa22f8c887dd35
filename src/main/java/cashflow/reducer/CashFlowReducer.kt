/*
 * Handles user events for the cash flow screen. It updates the immutable state copy and, as a side
 * effect, starts loads, navigates or emits effects. Changing the period or patients resets
 * transactionsPage to null before the new first-page and patient loads start. That blocks
 * pagination on the old page until FirstPageLoaded stores a new one. A null YearMonth passed to a
 * load means the entire period. Events that only make sense once the filter bar is Visible are
 * logged through logUnexpectedState in the initial states, and its return value becomes the
 * result.
 */
package cashflow.reducer

import app.cashflow.BadgeState
import app.cashflow.CashFlowState
import app.cashflow.CashFlowViewModel
import app.cashflow.FilterItemsProvider
import app.cashflow.FilterState
import app.cashflow.PaidPatientsViewModel.ViewEffect
import app.cashflow.PaidPatientsViewModel.ViewEvent.UserEvent
import app.cashflow.PaidPatientsViewModel.ViewState
import app.cashflow.SummaryState
import app.cashflow.TransactionState
import app.navigation7.Navigator
import mvi.EventEnvelope
import logging.logUnexpectedState

/** Обработчик пользовательских событий для [CashFlowViewModel]. */
fun CashFlowViewModel.reduce(currentState: CashFlowState, event: UserEvent): CashFlowState {
    return when (event) {
        UserEvent.OnBackClicked -> {
            navigation.navigateBack()
            currentState
        }

        // Retry has three cases, checked in order: a failed initial load, a failed next page
        // (loaded rows still present), and a failed load after the filter became Visible.
        UserEvent.OnRetry -> {
            if (currentState.filterState == FilterState.InitialLoadingErrorState) {
                // Only the loads whose data is still missing are restarted, for the entire period
                // and with no patient filter.
                if (transactionsPage == null) {
                    loadTransactionsFirstPage(null, emptyList())
                }
                if (patients == null) {
                    loadPatients(null, emptyList())
                }
                return currentState.copy(
                    filterState = FilterState.InitialLoadingState,
                    patientsList = emptyList<SummaryState>(),
                    transactions = FilterItemsProvider.getFilterItems()
                )
            }
            // Any remaining Transaction row means the error came from pagination. That requires a
            // stored page, and checkNotNull throws IllegalStateException without one.
            if (currentState.transactions.any { it is TransactionState.Transaction }) {
                // Ошибка при получении очередной страницы транзакций
                val transactionsPage = checkNotNull(transactionsPage) {
                    "Upon pagination retry the transactions list must be already initialized"
                }
                // The error row at the end is swapped for a TransactionShim while the next page
                // loads.
                loadTransactionsNextPage(transactionsPage)
                return currentState.copy(
                    transactions = currentState.transactions
                        .filterIsInstance<TransactionState.Transaction>() + TransactionState.TransactionShim
                )
            }
            // By this point the filter must be Visible. In InitialLoadingState this cast throws
            // ClassCastException.
            val visibleState = currentState.filterState as FilterState.Visible
            // The period is rebuilt from the visible filter: null for the entire period, otherwise
            // its year and month.
            val dateTime = if (visibleState.isEntirePeriodSelected) {
                null
            } else {
                visibleState.year.atMonth(visibleState.month)
            }
            if (transactionsPage == null) {
                loadTransactionsFirstPage(dateTime, selectedPatientCodes)
            }
            if (patients == null) {
                loadPatients(dateTime, selectedPatientCodes)
            }
            // Each selected patient code gets a ShimState placeholder in the patient list until
            // the patients result arrives.
            currentState.copy(
                patientsList = selectedPatientCodes.map { SummaryState.ShimState },
                transactions = FilterItemsProvider.getFilterItems()
            )
        }

        is UserEvent.OnLauncherRegistered -> {
            // Opens the refund flow with the launcher the screen registered, leaving the state
            // unchanged.
            activityNavigation.navigate(
                Navigator.Screen.Finances.CashFlow.RefundFlow(
                    sessionId = currentState.header.available.amount.toString(),
                    refundResultLauncher = event.launcher
                )
            )
            currentState
        }

        // Only hides the refund button. The data reload after a refund is done by the RefundResult
        // reducer.
        UserEvent.OnRefundSuccess -> currentState.copy(
            header = currentState.header.copy(refundButtonVisible = false)
        )

        is UserEvent.OnEntirePeriodSelectionUpdate -> {
            val newState = when (val visibleState = currentState.filterState) {
                is FilterState.Visible -> {
                    // Nothing is reloaded when the checkbox value is unchanged.
                    if (visibleState.isEntirePeriodSelected != event.isSelected) {
                        val newYearMonth = if (event.isSelected) {
                            null
                        } else {
                            visibleState.year.atMonth(visibleState.month)
                        }
                        currentState.copy(
                            filterState = visibleState
                                .copy(isEntirePeriodSelected = event.isSelected),
                            transactions = FilterItemsProvider.getFilterItems()
                        ).also {
                            // Clearing the page makes a PatientsLoaded result that arrives first
                            // wait for the new first page instead of rebuilding from old
                            // transactions.
                            transactionsPage = null
                            loadTransactionsFirstPage(newYearMonth, selectedPatientCodes)
                            loadPatients(newYearMonth, selectedPatientCodes)
                        }
                    } else {
                        // Value did not change
                        currentState
                    }
                }

                FilterState.InitialLoadingErrorState,
                FilterState.InitialLoadingState -> {
                    logUnexpectedState(currentState, event)
                }
            }
            newState
        }

        // Opens the patient picker with the current filter items. The picker's choice comes back
        // as OnPatientsFilterApplied.
        UserEvent.OnLinkedPatientsFilterSelected -> {
            postEvent(
                EventEnvelope.Value(
                    ViewState.ShowPatientPicker(
                        patients = filterItems,
                    )
                )
            )
            currentState
        }

        is UserEvent.OnPatientsFilterApplied -> {
            val newState = when (val visibleState = currentState.filterState) {
                is FilterState.Visible -> {
                    // Only the codes of selected items are compared, so order and unselected items
                    // do not matter. For example, old {1, 2} against new {2, 1} is unchanged,
                    // while new {1} triggers a reload.
                    val selectedPatientsAsSet = filterItems
                        .filter { it.isSelected }
                        .map { it.patient.code }
                        .toSet()
                    val newSelectedPatientsAsSet = event.patients
                        .filter { it.isSelected }
                        .map { it.patient.code }
                        .toSet()
                    if (selectedPatientsAsSet == newSelectedPatientsAsSet) {
                        currentState
                    } else {
                        // The picker's list replaces the filter items, including the isSelected
                        // flags, before the reload starts.
                        filterItems = event.patients
                        transactionsPage = null
                        val newYearMonth = if (visibleState.isEntirePeriodSelected) {
                            null
                        } else {
                            visibleState.year.atMonth(visibleState.month)
                        }
                        // The badge can only be Visible here, because a Hidden badge means there
                        // was no picker to apply from.
                        val newPatientsFilterState =
                            when (val patientsFilterState = visibleState.patientsFilterState) {
                                is BadgeState.Visible -> patientsFilterState
                                    .copy(patientsBadgeShown = selectedPatientCodes.isNotEmpty())

                                BadgeState.Hidden -> {
                                    logUnexpectedState(patientsFilterState, event)
                                }
                            }
                        val newFilterState = visibleState.copy(
                            patientsFilterState = newPatientsFilterState
                        )
                        // One ShimState per selected code stands in for the patient summaries
                        // until the patients load returns.
                        val newPatientsList = selectedPatientCodes.map { SummaryState.ShimState }
                        currentState.copy(
                            filterState = newFilterState,
                            patientsList = newPatientsList,
                            transactions = FilterItemsProvider.getFilterItems()
                        ).also {
                            loadTransactionsFirstPage(newYearMonth, selectedPatientCodes)
                            loadPatients(newYearMonth, selectedPatientCodes)
                        }
                    }
                }

                FilterState.InitialLoadingErrorState,
                FilterState.InitialLoadingState -> {
                    logUnexpectedState(currentState, event)
                }
            }
            // Сброс значения для немедленно повторной публикации
            postEvent(EventEnvelope.Empty())
            newState
        }

        // Month.value gives the picker a number from 1 to 12.
        UserEvent.OnMonthFilterClicked -> {
            when (val visibleState = currentState.filterState) {
                is FilterState.Visible -> {
                    emitEffect(ViewEffect.OpenMonthPicker(initialMonth = visibleState.month.value))
                    currentState
                }

                FilterState.InitialLoadingErrorState,
                FilterState.InitialLoadingState -> {
                    logUnexpectedState(currentState, event)
                }
            }
        }

        is UserEvent.OnMonthSelected -> {
            val newState = when (val visibleState = currentState.filterState) {
                is FilterState.Visible -> {
                    // Reloads only when the month differs. It uses the chosen month in the
                    // filter's current year.
                    if (visibleState.month != event.month) {
                        val newYearMonth = visibleState.year.atMonth(event.month)
                        currentState.copy(
                            filterState = visibleState
                                .copy(month = event.month),
                            transactions = FilterItemsProvider.getFilterItems()
                        ).also {
                            // As with the other filter changes, the page is reset before both
                            // loads restart.
                            transactionsPage = null
                            loadTransactionsFirstPage(newYearMonth, selectedPatientCodes)
                            loadPatients(newYearMonth, selectedPatientCodes)
                        }
                    } else {
                        // Month did not change
                        currentState
                    }
                }

                FilterState.InitialLoadingErrorState,
                FilterState.InitialLoadingState -> {
                    logUnexpectedState(currentState, event)
                }
            }
            newState
        }

        UserEvent.OnYearFilterClicked -> {
            when (val visibleState = currentState.filterState) {
                is FilterState.Visible -> {
                    // Year.value passes the year to the picker as a plain int.
                    emitEffect(ViewEffect.OpenYearPicker(visibleState.year.value))
                    currentState
                }

                FilterState.InitialLoadingErrorState,
                FilterState.InitialLoadingState -> {
                    logUnexpectedState(currentState, event)
                }
            }
        }

        is UserEvent.OnYearSelected -> {
            val newState = when (val visibleState = currentState.filterState) {
                is FilterState.Visible -> {
                    // Reloads only when the year differs, combining the new year with the current
                    // month.
                    if (visibleState.year != event.year) {
                        val newYearMonth = event.year.atMonth(visibleState.month)
                        currentState.copy(
                            filterState = visibleState
                                .copy(year = event.year),
                            transactions = FilterItemsProvider.getFilterItems()
                        ).also {
                            transactionsPage = null
                            loadTransactionsFirstPage(newYearMonth, selectedPatientCodes)
                            loadPatients(newYearMonth, selectedPatientCodes)
                        }
                    } else {
                        // Year did not change
                        currentState
                    }
                }

                FilterState.InitialLoadingErrorState,
                FilterState.InitialLoadingState -> {
                    logUnexpectedState(currentState, event)
                }
            }
            newState
        }

        // Requests the next page when the list is scrolled to the end.
        UserEvent.OnBottomListReached -> {
            val page = transactionsPage
            // There is nothing to fetch before the first page is stored or after the last page.
            if (page == null || page.isLastPage) {
                return currentState
            }
            // The last row tells the phase apart: a real transaction means the list is loaded and
            // more can be fetched.
            val first = currentState.transactions.lastOrNull()
            when (first) {
                is TransactionState.Transaction -> {
                    // The shim appended here is itself the last row until the next page arrives.
                    // Later bottom-reached events therefore fall into the do-nothing branch, so
                    // only one next-page request is started.
                    val newState = currentState.copy(
                        transactions = currentState.transactions
                            .filterIsInstance<TransactionState.Transaction>() +
                                TransactionState.TransactionShim
                    )
                    loadTransactionsNextPage(page)
                    newState
                }

                TransactionState.LoadingError,
                TransactionState.TransactionShim,
                TransactionState.EmptyPlaceholder -> {
                    // Пока идёт первоначальная загрузка / повторка / заглушка - ничего не делаем
                    currentState
                }

                // An empty transaction list throws NoWhenBranchMatchedException.
                null -> throw NoWhenBranchMatchedException()
            }

        }
    }
}
