package app.payment5

import app.payment5.PayOptionsState.PayByNewCard.CardFormState.CardInput
import java.time.LocalTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Counts the time down by one second per second and reports every value, the last one included.
suspend fun PaymentViewModelImpl.countDown(time: LocalTime) {
    // A time already at LocalTime.MIN skips the loop and is reported once with no delay.
    var time = time
    while (time.isAfter(LocalTime.MIN)) {
        delay(1000)
        time = time.minusSeconds(1)
        // Sent after each one-second wait, so 00:00:03 reports 00:00:02, 00:00:01 and 00:00:00.
        sendEvent(PaymentFlowViewModel.PaymentFlowEvent.OnExpirationTimerUpdate(time))
    }

    sendEvent(PaymentFlowViewModel.PaymentFlowEvent.OnExpirationTimerUpdate(time))
}

private class ExpiryDateUpdate(private val event: PaymentFlowViewModel.PaymentFlowEvent) :
    Function1<CardInput, CardInput> {
    override fun invoke(it: CardInput): CardInput {
        // Throws ClassCastException unless the event is ExpirationMilestoneChanged.
        return when (val milestone = (event as ExpirationMilestoneChanged).expirationMilestone) {
            is ExpirationMilestone.Month ->
                it.copy(cardMonth = (milestone.index + 1).toString().padStart(2, '0'))

            is ExpirationMilestone.Year ->
                it.copy(cardYear = milestone.year.toString())
        }
    }
}

private class MilestoneUpdate(private val event: PaymentFlowViewModel.PaymentFlowEvent) :
    Function1<CardInput, CardInput> {
    /**
     * Throws ClassCastException unless the event is ErrorResult, and only the CVC field changes.
     */
    override fun invoke(it: CardInput): CardInput =
        it.copy(cardCvc = (event as ErrorResult).cardCvc)
}

private class ExpireOptionUpdate(private val event: PaymentFlowViewModel.PaymentFlowEvent) :
    Function1<CardInput, CardInput> {
    /**
     * Throws ClassCastException unless the event is ReducerScope, and only the holder name
     * changes.
     */
    override fun invoke(cardState: CardInput): CardInput =
        cardState.copy(cardHolderName = (event as ReducerScope).cardHolderName)
}

private class BankUpdate(private val event: PaymentFlowViewModel.PaymentFlowEvent) :
    Function1<CardInput, CardInput> {
    /**
     * Throws ClassCastException unless the event is DetailsBinding, and only the card number
     * changes.
     */
    override fun invoke(cardState: CardInput): CardInput =
        cardState.copy(cardNumber = (event as DetailsBinding).cardNumber)
}

// Passes on only the events whose mode is the mode of the current payment.
private class ModeFilteredFlow(
    private val upstream: Flow<SberPaymentEvent>,
    private val paymentViewModel: PaymentViewModelImpl
) : Flow<SberPaymentEvent> {

    override suspend fun collect(collector: FlowCollector<SberPaymentEvent>) {
        // Each collection wraps the downstream collector anew, and upstream is collected once per
        // collect call.
        upstream.collect(ModeFilterCollector(collector, paymentViewModel))
    }

    private class ModeFilterCollector(
        private val downstream: FlowCollector<SberPaymentEvent>,
        private val paymentViewModel: PaymentViewModelImpl
    ) : FlowCollector<SberPaymentEvent> {

        override suspend fun emit(value: SberPaymentEvent) {
            // The mode is read again on every event, so a change to paymentArgs applies to later
            // events.
            if (value.mode == paymentViewModel.paymentArgs.mode) downstream.emit(value)
        }
    }
}
