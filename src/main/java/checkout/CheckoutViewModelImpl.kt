/*
 * Drives the checkout screen by reducing UI and payment events into State. It also fires
 * navigation, one-shot effects and coroutines from inside the reducer. Pay actions branch on the
 * current item: a test item asks for online payment, and a location item confirms an offline
 * payment through AnalyzesPaymentInteractor. The result comes back through sendEvent. A
 * PaymentEvent.Success from PaymentEvents produces Reset. Reset clears the cart, shows a spinner
 * and arms inProgress, which a later PayNowClicked consumes to open the success screen.
 */
package checkout

import app.order.model.toAnalyzesOrder
import androidx.lifecycle.viewModelScope
import app.di2.UrlHolder
import cart.CartInteractor
import app.analyzes.destination.Destination
import app.network2.toReadableMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import app.navigation8.NavigationCommands
import app.navigation8.SharedElement
import app.navigation8.withSharedElement
import order.OrderDetails
import checkout.analyzes.AnalyzesPaymentInteractor
import payments.PaymentEvent
import payments.PaymentEvents
import app.ui.state.CtaButtonState

internal class CheckoutViewModelImpl(
    private val orderDetails: OrderDetails,
    private val baseUrl: UrlHolder,
    private val navigation: NavigationCommands<Destination>,
    private val paymentInteractor: AnalyzesPaymentInteractor,
    private val cartInteractor: CartInteractor,
    private val paymentEventsSource: PaymentEvents,
) : CheckoutContract(
    initialState = orderDetails.toInitialState(),
), Loggable by LoggerFactory.create() {

    /**
     * Branches that only navigate or log return the state unchanged.
     */
    override val reducer: (State, Event) -> State = { state, event ->
        when (event) {
            is OrderDetailsUpdated -> state.copy(item = event.item)

            SubmitClicked -> {
                navigation.navigateBack()
                state
            }

            PayNowClicked -> {
                // Navigation happens only after Reset has set inProgress, so PayNowClicked before
                // a successful payment does nothing.
                if (inProgress) {
                    inProgress = false // Protection from double-clicking on CTA button. Got to reset on every new screen instance
                    navigation.forwardTo(
                        Destination.CheckoutOrderSuccess(
                            analyzesOrderModel = orderDetails.order.toAnalyzesOrder(baseUrl),
                            payment = state.totalPrice.run {
                                Destination.CheckoutOrderSuccess.PaymentMethod.WasOnline(
                                    amount = totalPrice,
                                    currency = currency,
                                )
                            },
                            gettingTestedAt = state.testLocation,
                        )
                    )
                }
                state
            }

            is Event.PayOfflineConfirmed -> {
                // clearCart is launched and not awaited, so navigation goes ahead at once.
                clearCart()

                navigation.forwardTo(
                    Destination.CheckoutOrderSuccess(
                        analyzesOrderModel = orderDetails.order.toAnalyzesOrder(baseUrl),
                        payment = Destination.CheckoutOrderSuccess.PaymentMethod.PaymentOffline,
                        gettingTestedAt = state.testLocation,
                    ),
                    sharedElement = event.sharedElement,
                )

                state
            }

            is Event.PaymentFailed -> {
                // The message goes out as a one-shot effect, and the button is re-enabled so the
                // user can try again.
                sendEffect(Effect.ShowError(event.message))

                state.copy(
                    ctaState = CtaButtonState.Enabled
                )
            }

            is PaymentResultReceived -> {
                // A TestItem hands off to online payment. A LocationItem shows Loading until the
                // offline confirmation resolves into PayOfflineConfirmed or PaymentFailed.
                when (state.item) {
                    Item.TestItem -> {
                        sendEffect(Effect.ProceedToPayment(orderDetails))
                        state.copy(
                            ctaState = CtaButtonState.Enabled
                        )
                    }

                    is Item.LocationItem -> {
                        payOffline(orderDetails.order.id, event.sharedElement)

                        state.copy(
                            ctaState = CtaButtonState.Loading
                        )
                    }
                }
            }

            // The success screen is reported as paid online, with the amount and currency taken
            // from state.totalPrice.
            RetryClicked -> {
                clearCart()

                navigation.forwardTo(
                    Destination.CheckoutOrderSuccess(
                        analyzesOrderModel = orderDetails.order.toAnalyzesOrder(baseUrl),
                        payment = state.totalPrice.run {
                            Destination.CheckoutOrderSuccess.PaymentMethod.WasOnline(
                                amount = totalPrice,
                                currency = currency,
                            )
                        },
                        gettingTestedAt = state.testLocation,
                    )
                )

                state
            }

            PaymentCancelled -> {
                // logEnabled and loggerTag come from the Loggable delegate.
                if (logEnabled) {
                    Logger2.debug(loggerTag, "Payment either failed or was cancelled")
                }
                state
            }

            // This event is sent by listenForPayments when a PaymentEvent.Success arrives.
            Event.Reset -> {
                clearCart()

                // Enables spinner on CTA button. Can only be disabled from outside.
                inProgress = true

                state.copy(ctaState = CtaButtonState.Loading)
            }
        }
    }

    /**
     * This is computed from the same orderDetails that toInitialState used for its first item.
     */
    override val items: List<Item> = orderDetails.toItemList()

    /**
     * Reset sets this to true, and PayNowClicked reads it and sets it back to false.
     */
    private var inProgress = false

    init {
        listenForPayments()
    }

    // Runs even if the screen's scope gets cancelled, so the cart is always emptied
    private fun clearCart(): Job = viewModelScope.launch(NonCancellable) {
        cartInteractor.clearSpecific(orderDetails.ids)
    }

    // Resets the checkout once the payment flow reports that it has finished
    fun listenForPayments() {
        // Only Success is acted on. Collection lasts as long as viewModelScope.
        paymentEventsSource.events()
            .onEach { event ->
                when (event) {
                    PaymentEvent.Success -> sendEvent(Event.Reset)
                    else -> Unit
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * The outcome is not written to state directly. It is turned into an event so that the reducer
     * handles it.
     */
    private fun payOffline(orderId: Long, sharedElement: SharedElement?): Job = viewModelScope.launch {
        // A success carries the shared element forward for the screen transition. A failure is
        // logged and turned into a readable message.
        val event = paymentInteractor.confirmOfflinePayment(orderId = orderId)
            .fold(
                onSuccess = {
                    Event.PayOfflineConfirmed.withSharedElement(sharedElement)
                },
                onFailure = {
                    Logger2.error(loggerTag, it, "Failed to confirm offline payment")

                    Event.PaymentFailed(it.toReadableMessage())
                }
            )

        sendEvent(event)
    }
}
