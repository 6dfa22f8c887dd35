/*
 * Runs the bank-choice dialog as a reducer. Picking a bank allows the user to continue. Starting
 * the bank app moves to an opening state and, after a delay, sends the deep-link effect. Returning
 * from the app starts an invoice status check, and its result comes back as a new event. Final
 * outcomes go out through sbpPaymentEventsDispatcher. The field bankListBeforeAppWasOpened is
 * shared by the launch coroutine and the branch that restores the list.
 */
package app.payment5

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import app.network2.toReadableMessage
import app.payment.usecase.AnalyzesPaymentInteractor
import app.payment5.SbpDialogState.AwaitingBankConfirmation
import app.payment5.SbpDialogState.BankAppBeingOpened
import app.payment5.SbpDialogState.BankList
import app.payment5.SbpDialogViewModel.SbpDialogEffect.BankListRefresh
import app.payment5.SbpDialogViewModel.SbpDialogEffect.OpenBankApp
import app.payment5.SbpDialogViewModel.SbpDialogEvent
import app.payment5.SbpDialogViewModel.SbpDialogEvent.OnFailedToGetPaymentStatusViaSbp
import app.payment5.SbpDialogViewModel.SbpDialogEvent.PaymentStatusConfirmed
import app.payment5.SbpPaymentEvent.ClosePaymentFlow
import app.payment5.SbpPaymentEvent.OnError
import app.payment5.SbpPaymentEvent.PaymentConfirmed
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.logUnexpectedState

/**
 * initialState is the reset target for RetryClicked and for status failures, and it supplies the
 * invoice id used by the status check.
 */
internal class SbpDialogViewModelImpl(
    savedStateHandle: SavedStateHandle,
    private val initialState: BankList,
    private val requestPaymentWithSbpStatus: AnalyzesPaymentInteractor,
    private val sbpPaymentEventsDispatcher: SbpPaymentEventsDispatcher,
) :
    SbpDialogViewModel(initialState, savedStateHandle), Loggable by LoggerFactory.create() {

    /**
     * Assigned when the bank app launch starts; holds the initial bank list until then.
     */
    private var bankListBeforeAppWasOpened: BankList = initialState

    /**
     * Besides returning the next state, several branches call the dispatcher or launch coroutines,
     * so reducing an event has side effects.
     */
    override val reducer: (SbpDialogState, SbpDialogEvent) -> SbpDialogState = { state, event ->
        when(event) {
            is CloseClicked -> {
                sbpPaymentEventsDispatcher.onEvent(
                  ClosePaymentFlow
                )
                state
            }
            StartBankAppClicked -> when (state) {
                is BankList -> {
                    // first takes the earliest selected option and throws NoSuchElementException
                    // when no option is selected.
                    val deepLinkUrl = state.options.first { it.isSelected }.bank.androidUrl
                    //State must be changed before side-effect, that's why delay is used.
                    val bankAppBeingOpened = BankAppBeingOpened(deepLinkUrl)
                    // This call only launches a coroutine, so the reducer returns
                    // BankAppBeingOpened at once while OpenBankApp waits 1300 ms.
                    initiateStartBankApp(
                        deepLinkUrl = deepLinkUrl,
                        bankListBeforeAppWasOpened = state,
                    )
                    bankAppBeingOpened
                }
                is BankAppBeingOpened, is AwaitingBankConfirmation -> logUnexpectedState(state, event)
            }
            is BankAppReturned -> when (state) {
                is BankAppBeingOpened -> {
                    val awaitingBankConfirmation = AwaitingBankConfirmation(state.deepLinkUrl)
                    // The status check runs asynchronously and its result comes back later through
                    // dispatch as PaymentStatusConfirmed or OnFailedToGetPaymentStatusViaSbp.
                    checkOrderStatus()
                    awaitingBankConfirmation
                }
                is BankList, is AwaitingBankConfirmation -> state // do nothing
            }
            // Returns initialState until a bank app launch has stored the list as it was then,
            // with its selection.
            BankListRequested -> {
                // Read before the effect is sent.
                val bankList = bankListBeforeAppWasOpened
                sendEffect(BankListRefresh)
                bankList
            }
            is RetryClicked -> initialState
            is SelectBankEvent -> when (state) {
                is BankList -> {
                    // Marks each option whose bank equals event.bank and clears the rest. For
                    // example, with options A and B where B is selected, selecting A gives A
                    // selected and B not.
                    val updatedBankList = state.options.map { bankToUpdate ->
                        bankToUpdate.copy(isSelected = bankToUpdate.bank == event.bank)
                    }
                    state.copy(options = updatedBankList, canContinue = true)
                }
                is BankAppBeingOpened, is AwaitingBankConfirmation -> logUnexpectedState(state, event)
            }
            // Reports success outward and keeps the current state.
            PaymentStatusConfirmed -> {
                sbpPaymentEventsDispatcher.onEvent(
                  PaymentConfirmed
                )
                state
            }
            is OnFailedToGetPaymentStatusViaSbp -> {
                // Passes the readable cause outward, then resets to the initial list and drops any
                // selection.
                sbpPaymentEventsDispatcher.onEvent(
                  OnError(event.cause)
                )
                initialState
            }
        }
    }

    /**
     * The coroutine runs in viewModelScope, so a pending OpenBankApp is cancelled if the view
     * model is cleared.
     */
    private fun initiateStartBankApp(
        bankListBeforeAppWasOpened: BankList,
        deepLinkUrl: String,
    ) = viewModelScope.launch {
        // Stored before the 1300 ms delay, so BankListRequested within that window gets it.
        this@SbpDialogViewModelImpl.bankListBeforeAppWasOpened = bankListBeforeAppWasOpened
        // Only this coroutine suspends here, so other events keep being reduced during the wait.
        delay(BANK_LIST_HIDING_DELAY_MS)
        sendEffect(OpenBankApp(deepLinkUrl))
    }

    private fun checkOrderStatus() = viewModelScope.launch {
        // The query uses initialState.invoiceId, not the current state. Success and failure each
        // dispatch exactly one event back into the reducer.
        requestPaymentWithSbpStatus.analyze(initialState.invoiceId)
            .onSuccess {
                dispatch(PaymentStatusConfirmed)
            }
            .onFailure { cause ->
                Logger2.error(loggerTag, cause, "Failed to check order status")
                // The error is logged with its throwable, but the event carries only the readable
                // message.
                dispatch(OnFailedToGetPaymentStatusViaSbp(cause.toReadableMessage()))
            }
    }

    companion object {
        /**
         * The pause between showing BankAppBeingOpened and sending OpenBankApp.
         */
        private const val BANK_LIST_HIDING_DELAY_MS = 1_300L
    }
}
