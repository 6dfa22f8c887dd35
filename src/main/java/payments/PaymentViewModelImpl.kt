/*
 * Drives a payment screen through SBP and SberPay flows by reducing PaymentEvent values into
 * PaymentViewState. Each event passes through PaymentReducer, which returns the next state and may
 * send one-off effects or launch a coroutine. Such a coroutine calls a use case and dispatches a
 * follow-up event carrying the result. Every state the reducer returns is written to
 * SavedStateHandle under one key, and the constructor reads it back, so a recreated view model
 * resumes where it left off. The SBP path runs Hidden, Options, SberPayConfirming,
 * SberPayAwaiting, then a status check, while the SberPay path only fetches and opens a deep link.
 */
package payments

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.logError
import app.navigation2.FinancesNavItem
import app.navigation7.Navigator
import app.network2.toReadableMessage
import app.payment.usecase.AnalyzesPaymentInteractor
import app.payment.usecase.PayWithSberPayUseCase
import app.payment.usecase.RequestPaymentWithSbpUseCase
import app.locale.LocaleProvider
import resources.StringRes
import kotlinx.coroutines.launch
import logging.logUnexpectedState
import payments.MultiCardViewModel.PaymentDialogState
import payments.MultiCardViewModel.PaymentDialogState.Options
import payments.MultiCardViewModel.PaymentDialogState.SberPayAwaiting
import payments.MultiCardViewModel.PaymentDialogState.SberPayConfirming
import payments.MultiCardViewModel.PaymentEffect
import payments.MultiCardViewModel.PaymentError
import payments.MultiCardViewModel.PaymentEvent
import payments.MultiCardViewModel.PaymentOption
import payments.PaymentStates.initialState

// SavedStateHandle key under which the current PaymentViewState is kept
private const val CURRENT_STATE_KEY = "CURRENT_STATE_KEY"

/**
 * Starts from the state stored under CURRENT_STATE_KEY, falling back to PaymentStates.initialState
 * when nothing has been saved yet.
 */
class PaymentViewModelImpl(
    savedStateHandle: SavedStateHandle,
    private val activityNavigation: Navigator,
    private val payWithSberPay: PayWithSberPayUseCase,
    private val requestPaymentWithSbp: RequestPaymentWithSbpUseCase,
    private val requestPaymentWithSbpStatus: AnalyzesPaymentInteractor,
    private val localeProvider: LocaleProvider,
) : MultiCardViewModel(
    savedStateHandle.get<PaymentViewState>(CURRENT_STATE_KEY)
        ?: PaymentStates.initialState,
    savedStateHandle
), Loggable by LoggerFactory.create() {

    /**
     * Reducer handed to the base class; as an inner class it can reach sendEffect, the launch
     * helpers and the inherited savedStateHandle.
     */
    override val reducer: (PaymentViewState, PaymentEvent) -> PaymentViewState = PaymentReducer()

    /**
     * Not pure: some branches send effects or launch network calls while computing the next state,
     * so each such event starts its work exactly once per invoke.
     */
    private inner class PaymentReducer : (PaymentViewState, PaymentEvent) -> PaymentViewState {
        override fun invoke(state: PaymentViewState, event: PaymentEvent): PaymentViewState {
            // Every branch yields result, which is persisted below; the only exception is a
            // confirm while already SberPayConfirming, which returns early and saves
            // logUnexpectedState's result itself.
            val result: PaymentViewState = when (event) {
                is OnPaymentWithSbpRequested -> {
                    // Any open dialog is dropped and loading is shown while the order is
                    // requested.
                    val state2 = PaymentViewState(
                        isLoading = true,
                        dialogState = PaymentDialogState.Hidden
                    )
                    // Runs asynchronously; its reply comes back later as SbpOrderReceived or
                    // SbpRequestFailed, so state2 is what shows in the meantime.
                    sbpRequestOrder(event.invoiceId, event.amount)
                    state2
                }

                is PaymentEvent.SbpOrderReceived -> {
                    // Each allowed bank becomes an unselected option and confirming is disabled,
                    // so the user must pick a bank first; three allowed banks give three options,
                    // all with isSelected false.
                    val dialogState: Options = Options(
                        invoiceId = event.invoiceId,
                        amount = event.amount,
                        options = event.order.allowedBanks
                            .map { bankInfo -> PaymentOption(bankInfo, isSelected = false) },
                        isEnabled = false
                    )
                    val state2 = PaymentViewState(
                        isLoading = false,
                        dialogState = dialogState
                    )
                    // ShowOptions is sent together with the new Options state so the view can
                    // present the bank list.
                    sendEffect(PaymentEffect.ShowOptions)
                    state2
                }

                is PaymentEvent.SbpRequestFailed -> {
                    val state2 = PaymentViewState(
                        isLoading = false,
                        dialogState = PaymentDialogState.Hidden
                    )
                    // Loading stops and the readable failure message from the order request is
                    // shown as an error.
                    sendEffect(PaymentEffect.ShowError(PaymentError.MessageError(event.message)))
                    state2
                }

                is OnSberPayAppSelected -> {
                    // Selection only changes the dialog while it is showing options; Hidden
                    // ignores it and the SberPay stages log it as unexpected.
                    when (state.dialogState) {
                        is PaymentDialogState.Options -> {
                            // Single choice: only options whose bank equals event.bank are marked,
                            // all others cleared. With banks A, B, C, picking B then C leaves only
                            // C selected, and confirming becomes enabled.
                            val dialogState = state.dialogState.copy(
                                options = state.dialogState.options.map { option: PaymentOption ->
                                    option.copy(isSelected = option.bank == event.bank)
                                },
                                isEnabled = true
                            )
                            state.copy(dialogState = dialogState)
                        }

                        PaymentDialogState.Hidden -> state

                        is PaymentDialogState.SberPayAwaiting,
                        is PaymentDialogState.SberPayConfirming -> logUnexpectedState(state, event)
                    }
                }

                OnPaymentConfirmed -> {
                    // The outcome of a confirm depends on the dialog stage; Hidden keeps its state
                    // and sends nothing.
                    val dialogState = when (val dialogState = state.dialogState) {
                        is Options -> {
                            // Precondition: an option must be selected, since first throws
                            // NoSuchElementException otherwise; the chosen bank's androidUrl
                            // becomes the package to open.
                            val confirming = SberPayConfirming(
                                invoiceId = dialogState.invoiceId,
                                amount = dialogState.amount,
                                bankPackage = dialogState.options
                                    .first { option -> option.isSelected }
                                    .bank.androidUrl,
                            )
                            // Asks the view to launch the bank app; the state moves to
                            // SberPayConfirming at the same time.
                            sendEffect(
                                PaymentEffect.OpenBankApp(
                                    bankPackage = confirming.bankPackage
                                )
                            )
                            confirming
                        }

                        PaymentDialogState.Hidden -> dialogState
                        is SberPayAwaiting -> {
                            // A confirm while awaiting reopens the same bank app without changing
                            // the dialog stage.
                            sendEffect(PaymentEffect.OpenBankApp(bankPackage = dialogState.bankPackage))
                            dialogState
                        }

                        is SberPayConfirming -> return logUnexpectedState(state, event)
                            .also { savedStateHandle?.set(CURRENT_STATE_KEY, it) }
                    }
                    // Loading is cleared on every branch that reaches here.
                    PaymentViewState(
                        isLoading = false,
                        dialogState = dialogState
                    )
                }

                OnPaymentCancelled -> {
                    // Only SberPayConfirming reacts: it becomes SberPayAwaiting with the same
                    // invoice, amount and package, and a status check starts. Other stages keep
                    // their dialog, and loading is cleared.
                    val dialogState = when (val dialogState = state.dialogState) {
                        is SberPayConfirming -> {
                            val new = dialogState.let {
                                SberPayAwaiting(
                                    invoiceId = it.invoiceId,
                                    amount = it.amount,
                                    bankPackage = it.bankPackage
                                )
                            }
                            // The check result arrives later as PaymentSucceeded or
                            // CheckStatusFailed.
                            checkOrderStatus(
                                invoiceId = dialogState.invoiceId,
                                amount = dialogState.amount
                            )
                            new
                        }

                        is Options,
                        PaymentDialogState.Hidden,
                        is SberPayAwaiting -> dialogState
                    }
                    PaymentViewState(
                        isLoading = false,
                        dialogState = dialogState
                    )
                }

                is PaymentEvent.CheckStatusFailed -> {
                    // A failed status check drops the awaiting dialog entirely before showing the
                    // error.
                    val state2 = initialState
                    sendEffect(PaymentEffect.ShowError(PaymentError.MessageError(event.message)))
                    state2
                }

                is PaymentEvent.PaymentSucceeded -> {
                    val state2 = initialState
                    // Resets to the initial state and then navigates to the success screen with
                    // this amount.
                    showPaymentAmount(event.amount)
                    state2
                }

                // Dismissing any visible dialog resets everything; dismissing when already Hidden
                // is only logged.
                OnPaymentDialogDismissed -> when (state.dialogState) {
                    PaymentDialogState.Hidden -> logUnexpectedState(state, event)

                    is Options, is SberPayAwaiting, is SberPayConfirming -> {
                        initialState
                    }
                }

                is OnPaymentWithSberPayRequested -> {
                    // The SberPay path shows no dialog, only loading while the deep link is
                    // fetched.
                    val state2 = PaymentViewState(
                        isLoading = true,
                        dialogState = PaymentDialogState.Hidden
                    )
                    // The link result comes back as SberPayLinkReceived or SberPayLinkFailed.
                    initiatePayWithSberPay(event.invoiceId, event.amount)
                    state2
                }

                is PaymentEvent.SberPayLinkFailed -> {
                    val state2 = PaymentViewState(
                        isLoading = false,
                        dialogState = PaymentDialogState.Hidden
                    )
                    sendEffect(PaymentEffect.ShowError(PaymentError.MessageError(event.message)))
                    state2
                }

                is PaymentEvent.SberPayLinkReceived -> {
                    val state2 = PaymentViewState(
                        isLoading = false,
                        dialogState = PaymentDialogState.Hidden
                    )
                    // Loading stops and the view is asked to open the returned deep link.
                    sendEffect(PaymentEffect.OpenDeepLink(event.response.deepLink))
                    state2
                }

                OnBankAppError -> {
                    val state2 = initialState
                    // Uses a string resource error rather than a server message.
                    sendEffect(PaymentEffect.ShowError(PaymentError.ResourceError(StringRes.bank_app_error)))
                    state2
                }
            }
            // Persisting every result lets the constructor restore the exact state after the view
            // model is recreated.
            savedStateHandle?.set(CURRENT_STATE_KEY, result)
            return result
        }
    }

    /**
     * Only the invoice id is sent to the status check; the amount is carried through so
     * PaymentSucceeded can display it. fold turns the outcome into an event, and dispatch feeds
     * that event back through the reducer.
     */
    private fun checkOrderStatus(invoiceId: Long, amount: String) = viewModelScope.launch {
        requestPaymentWithSbpStatus.analyze(invoiceId = invoiceId)
            .fold(
                onSuccess = {
                    PaymentEvent.PaymentSucceeded(amount)
                },
                onFailure = { failure ->
                    logError(loggerTag, failure, message = "Failed to check order status")
                    PaymentEvent.CheckStatusFailed(message = failure.toReadableMessage())
                }
            )
            .let(::dispatch)
    }

    /**
     * Same pattern as the status check: a failure is logged and turned into SberPayLinkFailed with
     * a readable message, a success into SberPayLinkReceived.
     */
    private fun initiatePayWithSberPay(invoiceId: Long, amount: String) = viewModelScope.launch {
        payWithSberPay
            .payWithSberPay(
                invoiceId = invoiceId,
                amount = amount
            )
            .fold(
                onSuccess = { response ->
                    PaymentEvent.SberPayLinkReceived(response = response)
                },
                onFailure = { failure ->
                    logError(loggerTag, failure, message = "Failed to retrieve sber pay deep link")
                    PaymentEvent.SberPayLinkFailed(message = failure.toReadableMessage())
                }
            )
            .let(::dispatch)
    }

    /**
     * Navigates twice in order: first to the finances section, then to the payment success screen
     * on top of it.
     */
    private fun showPaymentAmount(amount: String) {
        val service = FinancesNavItem
        activityNavigation.navigate(screen = Navigator.Screen.NavItemScreen(service))
        val title = StringRes.finances_service_payments
        val message = "%.2f".format(localeProvider.locale, amount.toDouble())
        activityNavigation.navigate(
            screen = Navigator.Screen.FinancePaymentSuccess(
                title = title,
                amount = message
            )
        )
    }

    /**
     * The invoice id and amount are echoed into SbpOrderReceived because the Options dialog, and
     * later the confirming stages, need them.
     */
    private fun sbpRequestOrder(invoiceId: Long, amount: String) = viewModelScope.launch {
        requestPaymentWithSbp.analyze(invoiceId)
            .fold(
                onSuccess = { order ->
                    PaymentEvent.SbpOrderReceived(
                        invoiceId = invoiceId,
                        amount = amount,
                        order = order
                    )
                },
                onFailure = { failure ->
                    logError(loggerTag, failure, message = "Failed to request payment order")
                    PaymentEvent.SbpRequestFailed(message = failure.toReadableMessage())
                }
            )
            .let(::dispatch)
    }
}
