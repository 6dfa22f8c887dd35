/*
 * Runs the payment screen as a reducer: each UI event, use-case result and collected outside event
 * goes through dispatch into reduce, which returns the next PaymentScreenState and may start side
 * work. Loading starts in init and again on ReloadAction. Its result arrives as
 * OnPaymentInfoLoaded, which stores paymentInfo before the shown screen is built from it. Paying
 * actions need that payment's invoice id and leave the state as it is until it exists. Each
 * launched use case sets isBlockingLoading, and its outcome comes back later as another event.
 * Card-form edits go through small Function1 classes over CardInput, and countDown feeds timer
 * values through sendEvent.
 */
package app.payment5

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.navigation.destinations.Destinations
import app.navigation.destinations.Destinations.Finances.PaymentArgs
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import app.socket2.CardFieldErrors
import seldeza.ApiException2
import seldeza.DefaultErrorHolder
import app.payment.usecase.AnalyzesPaymentInteractor
import app.payment.usecase.ConfirmCloudPayments3DSecureUseCase
import app.payment.usecase.PayByNewCardViaCloudPaymentsUseCase
import app.payment.usecase.PayBySavedCardUseCase
import app.payment.usecase.PayBySavedCardUseCase2
import app.payment.usecase.PayByNewCardViaSberUseCase
import app.payment.usecase.RequestPaymentUseCase
import app.payment.usecase.RequestPaymentWithSbpUseCase
import app.payment2.PaymentInfo
import app.payment5.PayOptionsState.PayByNewCard.PaymentCardState.CardInput
import app.payment5.PayOptionsState.PayByNewCard.PaymentCardState.PayBySberPay
import app.payment5.PaymentFlowViewModel.PaymentFlowEvent.OnCloudPaymentsRequestFailure
import app.payment5.PaymentFlowViewModel.PaymentFlowEvent.OnCloudPaymentsRequestSuccess
import app.payment5.PaymentFlowViewModel.PaymentFlowEvent.OnFailedToConfirmCloudPayment3DSecure
import app.payment5.PaymentFlowViewModel.PaymentFlowEvent.OnFailedToLoadPaymentInfo
import app.payment5.PaymentFlowViewModel.PaymentFlowEvent.OnFailedToRequestPaymentWithSbp
import app.payment5.PaymentFlowViewModel.PaymentFlowEvent.OnPaymentInfoLoaded
import app.payment5.PaymentFlowViewModel.PaymentFlowEvent.OnPaymentWithSbpRequested
import app.payment5.PaymentFlowViewModel.PaymentFlowEvent.OnSberPaymentEvent
import app.payment5.PaymentFlowViewModel.PaymentFlowEvent.OnSbpPaymentEvent
import app.payment5.PaymentFlowViewModel.PaymentFlowEvent.OnSberRequestFailure
import app.payment5.PaymentFlowViewModel.PaymentFlowEvent.OnSberRequestSuccess
import app.payments.cards.PaymentMethod
import app.ui.state.Amount
import java.math.BigDecimal
import java.time.LocalTime
import java.time.Year
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import mvi.EventEnvelope
import payment.AddCardClicked
import payment.CardHolderChanged
import payment.CardNumberChanged
import payment.ExpirationDateClicked
import payment.ManageCardsClicked
import payment.PayClicked
import payment.SbpClicked
import payment.SubmitCardClicked

/**
 * The payment screen's view model. It asks for the payment of [paymentArgs]' mode, then pays by
 * the chosen saved card, by SBP (the bank list sheet), in the bank's window (Sber) or by a new card; failures and
 * the 3-DS step reach the screen as effects.
 */
class PaymentViewModelImpl(
    savedStateHandle: SavedStateHandle,
    private val navigationCommands: NavigationCommands<Destinations>,
    internal val paymentArgs: PaymentArgs,
    private val requestPayment: RequestPaymentUseCase,
    private val payBySavedCardViaCloudPayments: PayBySavedCardUseCase,
    private val payBySavedCardViaSber: PayBySavedCardUseCase2,
    private val payByNewCardViaCloudPayments: PayByNewCardViaCloudPaymentsUseCase,
    private val confirmCloudPayments3DSecure: ConfirmCloudPayments3DSecureUseCase,
    private val payByNewCardViaSber: PayByNewCardViaSberUseCase,
    private val paymentFlowStore: PaymentFlowStore,
    private val requestPaymentWithSbp: RequestPaymentWithSbpUseCase,
    private val analyzesPayment: AnalyzesPaymentInteractor,
    private val bankSelectionCallback: BankSelectionCallback,
) : PaymentFlowViewModel(PaymentScreenState.LoadingState(paymentArgs.isAddingCard()), savedStateHandle) {

    // The payment that RequestPayment answered; null until it is loaded.
    private var paymentInfo: PaymentInfo? = null

    /**
     * reduce is the only transition function this view model hands to PaymentFlowViewModel.
     */
    override val reducer: (PaymentScreenState, PaymentFlowEvent) -> PaymentScreenState = ::reduce

    /**
     * Loading is launched first, then both collectors start in viewModelScope. Every outside
     * outcome that arrives while the scope is active is turned into an event.
     */
    init {
        load()
        // The bank's window (SberPaymentScreen) reports its outcome under the type it was opened for.
        viewModelScope.launch {
            // Events of another type are dropped. For example, in a SaveCard mode only events of
            // type AddCard get through.
            paymentFlowStore.events().collect { if (it.mode == sberType()) dispatch(OnSberPaymentEvent(it)) }
        }
        // The SBP sheet reports its Cancel, a confirmed payment or a failed status check.
        viewModelScope.launch { bankSelectionCallback.events().collect { dispatch(OnSbpPaymentEvent(it)) } }
    }

    /** Events sent from coroutines (the expiration timer) go through the reducer too. */
    fun sendEvent(event: PaymentFlowEvent) = dispatch(event)

    /**
     * shown is null while loading or after an error. Events that need the pay screen then return
     * the state unchanged instead of acting.
     */
    private fun reduce(state: PaymentScreenState, event: PaymentFlowEvent): PaymentScreenState {
        val shown = state as? PaymentScreenState.PayScreenShown
        return when (event) {
            // LoadingState is what the screen shows until the launched load dispatches its own
            // result event.
            ReloadAction -> PaymentScreenState.LoadingState(paymentArgs.isAddingCard()).also { load() }
            is OnPaymentInfoLoaded -> {
                // Stored before payScreen runs, because newCardBlock and merchant() read
                // paymentInfo while the screen is built.
                paymentInfo = event.paymentInfo
                payScreen(event.paymentInfo)
            }
            is OnFailedToLoadPaymentInfo -> PaymentScreenState.ErrorState.also { emit(Effect.ShowError(event.cause)) }
            // Navigates back but keeps the state as it is.
            NoOpPaymentFlowEvent -> state.also { navigationCommands.navigateBack() }
            is OnPaymentMethodSelected -> shown?.withMethods { items ->
                items.map {
                    // Works as a radio choice: only the item equal to the event's method stays
                    // selected. For example, [card A selected, Sbp] with Sbp picked becomes [card
                    // A unselected, Sbp selected]. Items without selection are kept, and a method
                    // not in the list leaves nothing selected.
                    if (it is PaymentMethodListItem.PaymentMethodWithSelection) it.copy(isSelected = it.paymentMethod == event.paymentMethod) else it
                }
            } ?: state
            // The card form offers a way back to the list, and withBlock recomputes the actions
            // for it.
            AddCardClicked -> shown?.withBlock(newCardBlock(canSwitch = true)) ?: state
            ManageCardsClicked -> state.also {
                // Does nothing until the payment's merchant settings are loaded.
                merchant()?.let { navigationCommands.forwardTo(Destinations.Finances.SavedCardsDestination(it.id)) }
            }
            is OnSaveCardToggled -> shown?.withCard { block -> block.copy(saveCardRequirement = OptionalityState.Optional(event.isSelected)) } ?: state
            is CardNumberChanged -> shown?.withInput(BankUpdate(event)) ?: state
            is CardHolderChanged -> shown?.withInput(ExpireOptionUpdate(event)) ?: state
            is ErrorResult -> shown?.withInput(MilestoneUpdate(event)) ?: state
            is ExpirationMilestoneChanged -> shown?.withInput(ExpiryDateUpdate(event)) ?: state
            // The sheet lists months and years with the form's current picks marked.
            ExpirationDateClicked -> state.also { sendEvent(EventEnvelope.Value(Sheet.ExpirationDate(expireOptions()))) }
            PayClicked -> if (shown == null) state else pay(shown)
            SbpClicked -> if (shown == null) state else requestSbp(shown)
            // No payment starts here. The answer arrives as OnSetPrimaryCardDecisionReceived,
            // which pays through payByNewCard.
            SubmitCardClicked -> state.also { emit(Effect.AskSetPrimaryCard) }
            is OnSetPrimaryCardDecisionReceived -> if (shown == null) state else payByNewCard(shown, event.toSetAsPrimary)
            is OnPaymentWithSbpRequested -> {
                // Falls back to 0 when no payment is loaded.
                val invoiceId = paymentInfo?.invoice?.id ?: 0L
                // Every bank starts unselected.
                val banks = SbpDialogState.BankList(event.response.allowedBanks.map { BankOption(it, false) }, false, invoiceId)
                sendEvent(EventEnvelope.Value(Sheet.BankList(banks)))
                // Clears the blocking flag that requestSbp set.
                shown?.copy(isBlockingLoading = false) ?: state
            }
            is OnCloudPaymentsRequestSuccess -> {
                val model = event.cloudPaymentsRequired3DSModel
                // A non-null model means 3-DS is still needed; null means the payment is done and
                // the screen closes.
                if (model != null) emit(Effect.Open3ds(model)) else navigationCommands.navigateBack()
                shown?.copy(isBlockingLoading = false) ?: state
            }
            is ConfirmCloudPayments -> if (shown == null) state else confirm3ds(shown, event)
            is OnSberRequestSuccess -> {
                // The bank window's result comes back through paymentFlowStore, collected in init.
                navigationCommands.forwardTo(Destinations.Payment.SberPayment(sberType(), event.model.formUrl))
                shown?.copy(isBlockingLoading = false) ?: state
            }
            // Paid in the bank's window: done. Left without paying, the payment stays as it is, to pay again.
            is OnSberPaymentEvent -> when (val result = event.sberPaymentEvent) {
                is PaymentResult.OnSuccess -> state.also { navigationCommands.navigateBack() }
                is PaymentResult.OnError -> state.also { emit(Effect.ShowError(result.error)) }
                else -> state
            }
            is OnSbpPaymentEvent -> when (val sbp = event.sbpPaymentEvent) {
                // The state is kept; only an empty envelope is sent on.
                SbpPaymentEvent.ClosePaymentFlow -> state.also { sendEvent(EventEnvelope.Empty()) }
                SbpPaymentEvent.PaymentConfirmed -> state.also { navigationCommands.navigateBack() }
                is SbpPaymentEvent.OnError -> state.also { emit(Effect.ShowError(sbp.cause)) }
                else -> state
            }
            is ShowGeneralError -> {
                // Shows the cause and clears any blocking flag set by a launched request.
                emit(Effect.ShowError(event.cause))
                shown?.copy(isBlockingLoading = false) ?: state
            }
            is TextProvider -> {
                // Same handling as ShowGeneralError, for any event that carries a readable cause.
                emit(Effect.ShowError(event.cause))
                shown?.copy(isBlockingLoading = false) ?: state
            }
            else -> state
        }
    }

    /**
     * Both outcomes become a single event, so reduce alone decides the next state. Success passes
     * an empty second list.
     */
    private fun load() {
        viewModelScope.launch {
            dispatch(
                requestPayment.requestPayment(paymentArgs.mode).fold(
                    { OnPaymentInfoLoaded(it, emptyList()) },
                    { OnFailedToLoadPaymentInfo(it.toReadableMessage()) },
                )
            )
        }
    }

    /**
     * Null until paymentInfo is loaded.
     */
    private fun merchant() = paymentInfo?.transactionInfo?.merchantSettings

    // What the bank's window pays for this payment's mode.
    private fun sberType(): Destinations.Payment.Type = when (paymentArgs.mode) {
        is PaymentArgs.Mode.DepositReplenishment -> Destinations.Payment.Type.Deposit
        is PaymentArgs.Mode.SaveCard, is PaymentArgs.Mode.SaveCardForMerchant -> Destinations.Payment.Type.AddCard
        else -> Destinations.Payment.Type.Service
    }

    // The methods the destination offers; SBP is added when the payment allows it.
    private fun payScreen(info: PaymentInfo): PaymentScreenState.PayScreenShown {
        // Only Invoice and DepositReplenishment have an amount; any other mode shows the
        // card-adding block instead of a price.
        val amount = paymentArgs.amount()
        val infoBlock = if (amount == null) {
            PaymentBlockState.AddingNewCardBlock(isKzSpecificTextShown = false)
        } else {
            PaymentBlockState.PriceBlockState(Amount.CurrencyAmount(amount.toDouble(), info.transactionInfo.merchantSettings.currency))
        }
        // Methods come from the title only when it lists them, otherwise the list is empty. Saved
        // cards are dropped unless allowed, and Sbp is appended once when allowed. For example,
        // [card] with cards disallowed and SBP allowed becomes [Sbp].
        val methods = ((paymentArgs.title as? PaymentArgs.Title.Methods)?.methods.orEmpty())
            .filter { it !is PaymentMethod.Card || info.isPayBySavedCardsAllowed }
            .let { if (info.isPayBySbpAllowed && PaymentMethod.Sbp !in it) it + PaymentMethod.Sbp else it }
        // The card form can switch back only when there is a method list to return to.
        val block = if (methods.isEmpty() || paymentArgs.isAddingCard()) {
            newCardBlock(canSwitch = methods.isNotEmpty())
        } else {
            PayOptionsState.PaymentMethodsList(
                paymentMethods = methods.map {
                    // Only a primary card starts selected; without one nothing is selected, and
                    // pay then does nothing.
                    PaymentMethodListItem.PaymentMethodWithSelection(it, isSelected = it is PaymentMethod.Card && it.isPrimary)
                },
                canPayWithNewCard = info.transactionInfo.allowSaveCard,
            )
        }
        // The pay action's availability follows the chosen block's canPay.
        return PaymentScreenState.PayScreenShown(infoBlock, block, PaymentActionsBlock(block.canPay()), isBlockingLoading = false)
    }

    private fun newCardBlock(canSwitch: Boolean): PayOptionsState.PayByNewCard {
        // The SberPay form is used only when that payment is allowed and the merchant has no
        // cloudPaymentsConnection. It is also false before paymentInfo is loaded.
        val sberPay = paymentInfo?.isPayBySberbankOnlineAllowed == true && merchant()?.cloudPaymentsConnection == null
        return PayOptionsState.PayByNewCard(
            isNewCardTitleShown = true,
            canSwitchToPaymentMethodList = canSwitch,
            paymentCardState = if (sberPay) PayBySberPay(isMirAvailable = false) else CardInput(false, "", "", "", "", ""),
            saveCardRequirement = OptionalityState.Optional(isSelected = paymentArgs.isAddingCard()),
            isPrimaryCardSet = paymentArgs.isAddingCard(),
        )
    }

    private fun pay(shown: PaymentScreenState.PayScreenShown): PaymentScreenState {
        // Without a loaded invoice nothing is launched and no loading is shown.
        val invoiceId = paymentInfo?.invoice?.id ?: return shown
        when (val block = shown.paymentMethodsBlock) {
            is PayOptionsState.PaymentMethodsList -> {
                // Only the first selected item counts.
                val method = block.paymentMethods
                    .filterIsInstance<PaymentMethodListItem.PaymentMethodWithSelection>()
                    .firstOrNull { it.isSelected }?.paymentMethod
                when (method) {
                    is PaymentMethod.Card -> launchPayment {
                        // A cloudPaymentsConnection picks that route, otherwise
                        // payBySavedCardViaSber. Either result is mapped to a null model, so
                        // success reaches OnCloudPaymentsRequestSuccess(null) and the screen
                        // navigates back.
                        if (merchant()?.cloudPaymentsConnection != null) {
                            payBySavedCardViaCloudPayments.payBySavedCard(invoiceId, method.id, makeCardPrimary = false)
                        } else {
                            payBySavedCardViaSber.payBySavedCard(invoiceId, method.id, makeCardPrimary = false)
                        }.map { null }
                    }
                    // requestSbp sets the blocking flag itself.
                    PaymentMethod.Sbp -> return requestSbp(shown)
                    // With nothing selected the state stays the same and no loading is shown.
                    null -> return shown
                }
            }
            is PayOptionsState.PayByNewCard -> when (block.paymentCardState) {
                // Sber answers with its payment page, which the bank's window opens.
                is PayBySberPay -> viewModelScope.launch {
                    // Saving is off only when the requirement is Optional and unticked.
                    // Optional(false) gives false, while Required gives null from the cast, and
                    // null != false is true.
                    val saveCard = (block.saveCardRequirement as? OptionalityState.Optional)?.isSelected != false
                    dispatch(
                        payByNewCardViaSber.payByNewCardViaSber(invoiceId, saveCard, block.isPrimaryCardSet).fold(
                            { OnSberRequestSuccess(it) },
                            { OnSberRequestFailure(it.toReadableMessage()) },
                        )
                    )
                }
                is CardInput -> return shown.also { emit(Effect.AskSetPrimaryCard) }
            }
        }
        // Reached only after a saved-card or SberPay payment has been launched.
        return shown.copy(isBlockingLoading = true)
    }

    private fun payByNewCard(shown: PaymentScreenState.PayScreenShown, makeCardPrimary: Boolean): PaymentScreenState {
        // Each guard returns the screen unchanged when the form is not a card input or no invoice
        // is loaded.
        val block = shown.paymentMethodsBlock as? PayOptionsState.PayByNewCard ?: return shown
        val card = block.paymentCardState as? CardInput ?: return shown
        val invoiceId = paymentInfo?.invoice?.id ?: return shown
        // The first empty field is named, as the card form's presenter does (CardPaymentPresenter2); the form has no CVC.
        val empty = listOf(
            card.cardNumber to CardFieldErrors::paymentCardNumberEmpty,
            card.cardMonth to CardFieldErrors::paymentCardMonthEmpty,
            card.cardYear to CardFieldErrors::paymentCardYearEmpty,
            card.cardHolderName to CardFieldErrors::paymentCardOwnerEmpty,
        ).firstOrNull { it.first.isBlank() }
        // Fields are checked in the order number, month, year, holder, and only the first blank
        // one is reported. For example, a number with a blank month reports the month error and
        // launches nothing.
        if (empty != null) {
            emit(Effect.ShowError(ApiException2(empty.second(DefaultErrorHolder)).toReadableMessage()))
            return shown
        }
        // Empty when the merchant has no cloudPaymentsConnection.
        val publicKey = merchant()?.cloudPaymentsConnection?.publicKey.orEmpty()
        // A Required requirement always saves the card.
        val saveCard = when (val requirement = block.saveCardRequirement) {
            is OptionalityState.Optional -> requirement.isSelected
            is OptionalityState.Required -> true
        }
        launchPayment {
            payByNewCardViaCloudPayments.payByNewCardViaCloudPayments(
                invoiceId, publicKey, card.cardNumber, card.cardMonth, card.cardYear, card.cardCvc,
                card.cardHolderName, saveCard, makeCardPrimary,
            )
        }
        return shown.copy(isBlockingLoading = true)
    }

    /**
     * The bank list is opened later by OnPaymentWithSbpRequested, which clears this blocking flag.
     */
    private fun requestSbp(shown: PaymentScreenState.PayScreenShown): PaymentScreenState {
        val invoiceId = paymentInfo?.invoice?.id ?: return shown
        viewModelScope.launch {
            dispatch(
                requestPaymentWithSbp.analyze(invoiceId).fold(
                    { OnPaymentWithSbpRequested(it) },
                    { OnFailedToRequestPaymentWithSbp(it.toReadableMessage()) },
                )
            )
        }
        return shown.copy(isBlockingLoading = true)
    }

    /**
     * Success dispatches OnCloudPaymentsRequestSuccess(null), so the reducer navigates back.
     */
    private fun confirm3ds(shown: PaymentScreenState.PayScreenShown, event: ConfirmCloudPayments): PaymentScreenState {
        viewModelScope.launch {
            dispatch(
                confirmCloudPayments3DSecure(event.model).fold(
                    { OnCloudPaymentsRequestSuccess(null) },
                    { OnFailedToConfirmCloudPayment3DSecure(it.toReadableMessage()) },
                )
            )
        }
        return shown.copy(isBlockingLoading = true)
    }

    // A payment answers the 3-DS model it needs, or null when it is done.
    private fun launchPayment(block: suspend () -> Result<app.payment.models.CloudPayments3DsRequiredModel?>) {
        // Turns the use case's result into the same success or failure events whatever the payment
        // route was.
        viewModelScope.launch {
            dispatch(
                block().fold(
                    { OnCloudPaymentsRequestSuccess(it) },
                    { OnCloudPaymentsRequestFailure(it.toReadableMessage()) },
                )
            )
        }
    }

    // The twelve months, then this year and the next ten, the picked ones marked.
    private fun expireOptions(): List<ExpireOption> {
        // Null unless the pay screen shows the card input, and then no option is marked.
        val card = ((currentState as? PaymentScreenState.PayScreenShown)?.paymentMethodsBlock as? PayOptionsState.PayByNewCard)
            ?.paymentCardState as? CardInput
        val months = (0 until 12).map {
            // Indexes are 0 to 11, and the form holds months from 1, so a cardMonth of "03" marks
            // index 2.
            ExpireOption(card?.cardMonth?.toIntOrNull() == it + 1, ExpirationMilestone.Month(it))
        }
        // Read from the system clock on each call.
        val thisYear = Year.now().value
        // Eleven years, both ends included.
        val years = (thisYear..thisYear + 10).map {
            // Only a full four-digit year string matches: "2027" marks 2027, while "27" marks
            // nothing.
            ExpireOption(card?.cardYear == it.toString(), ExpirationMilestone.Year(it))
        }
        return months + years
    }

    /**
     * Keeps the pay action in step with every block change.
     */
    private fun PaymentScreenState.PayScreenShown.withBlock(block: PayOptionsState) =
        copy(paymentMethodsBlock = block, paymentActionsBlock = PaymentActionsBlock(block.canPay()))

    /**
     * Null when the block is not a list, and callers then keep the old state.
     */
    private fun PaymentScreenState.PayScreenShown.withMethods(update: (List<PaymentMethodListItem>) -> List<PaymentMethodListItem>) =
        (paymentMethodsBlock as? PayOptionsState.PaymentMethodsList)?.let { withBlock(it.copy(paymentMethods = update(it.paymentMethods))) }

    private fun PaymentScreenState.PayScreenShown.withCard(update: (PayOptionsState.PayByNewCard) -> PayOptionsState.PayByNewCard) =
        (paymentMethodsBlock as? PayOptionsState.PayByNewCard)?.let { withBlock(update(it)) }

    /**
     * A form that is not CardInput, such as SberPay, is returned unchanged.
     */
    private fun PaymentScreenState.PayScreenShown.withInput(update: (CardInput) -> CardInput) =
        withCard { block ->
            (block.paymentCardState as? CardInput)?.let { block.copy(paymentCardState = update(it)) } ?: block
        }
}

// Saving a card pays nothing: the screen then shows the card form instead of a price.
private fun PaymentArgs.isAddingCard() =
    mode is PaymentArgs.Mode.SaveCard || mode is PaymentArgs.Mode.SaveCardForMerchant

/**
 * Null for every mode other than Invoice and DepositReplenishment.
 */
private fun PaymentArgs.amount(): BigDecimal? = when (val mode = mode) {
    is PaymentArgs.Mode.Invoice -> mode.amount
    is PaymentArgs.Mode.DepositReplenishment -> mode.amount
    else -> null
}

// Counts the time down by one second per second and reports every value, the last one included.
suspend fun PaymentViewModelImpl.countDown(time: LocalTime) {
    var time = time
    // Starting at 00:00:00 the loop is skipped and only the final event is sent, at once.
    while (time.isAfter(LocalTime.MIN)) {
        delay(1000)
        time = time.minusSeconds(1)
        // Sent after each one-second wait but the last, so 00:00:03 reports 00:00:02 and 00:00:01
        // here and 00:00:00 after the loop.
        if (time.isAfter(LocalTime.MIN)) sendEvent(PaymentFlowViewModel.PaymentFlowEvent.OnExpirationTimerUpdate(time))
    }

    sendEvent(PaymentFlowViewModel.PaymentFlowEvent.OnExpirationTimerUpdate(time))
}

/**
 * Months are stored one-based and zero-padded, so index 2 gives "03" and index 11 gives "12". The
 * event must be an ExpirationMilestoneChanged, as reduce passes it, or the cast throws
 * ClassCastException.
 */
private class ExpiryDateUpdate(private val event: PaymentFlowViewModel.PaymentFlowEvent) :
    Function1<CardInput, CardInput> {
    override fun invoke(it: CardInput): CardInput {
        return when (val milestone = (event as ExpirationMilestoneChanged).expirationMilestone) {
            is ExpirationMilestone.Month ->
                it.copy(cardMonth = (milestone.index + 1).toString().padStart(2, '0'))

            is ExpirationMilestone.Year ->
                it.copy(cardYear = milestone.year.toString())
        }
    }
}

/**
 * Copies the event's cardCvc into the form; the event must be an ErrorResult.
 */
private class MilestoneUpdate(private val event: PaymentFlowViewModel.PaymentFlowEvent) :
    Function1<CardInput, CardInput> {
    override fun invoke(it: CardInput): CardInput =
        it.copy(cardCvc = (event as ErrorResult).cardCvc)
}

/**
 * Copies the event's cardHolderName into the form; the event must also be a ReducerScope.
 */
private class ExpireOptionUpdate(private val event: PaymentFlowViewModel.PaymentFlowEvent) :
    Function1<CardInput, CardInput> {
    override fun invoke(cardState: CardInput): CardInput =
        cardState.copy(cardHolderName = (event as ReducerScope).cardHolderName)
}

/**
 * Copies the event's cardNumber into the form; the event must also be a DetailsBinding.
 */
private class BankUpdate(private val event: PaymentFlowViewModel.PaymentFlowEvent) :
    Function1<CardInput, CardInput> {
    override fun invoke(cardState: CardInput): CardInput =
        cardState.copy(cardNumber = (event as DetailsBinding).cardNumber)
}

// Passes on only the events whose mode is the mode of the current payment.
private class ModeFilteredFlow(
    private val upstream: Flow<SberPaymentEvent>,
    private val paymentViewModel: PaymentViewModelImpl
) : Flow<SberPaymentEvent> {

    /**
     * Each collect subscribes to upstream anew, wrapping the collector in a filter.
     */
    override suspend fun collect(collector: FlowCollector<SberPaymentEvent>) {
        upstream.collect(ModeFilterCollector(collector, paymentViewModel))
    }

    private class ModeFilterCollector(
        private val downstream: FlowCollector<SberPaymentEvent>,
        private val paymentViewModel: PaymentViewModelImpl
    ) : FlowCollector<SberPaymentEvent> {

        override suspend fun emit(value: SberPaymentEvent) {
            // Events with any other mode are dropped without being passed on.
            if (value.mode == paymentViewModel.paymentArgs.mode) downstream.emit(value)
        }
    }
}
