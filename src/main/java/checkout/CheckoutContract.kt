package checkout

import app.navigation8.SharedElementHolder
import app.navigation8.createSharedElementHolder
import app.pricing.TotalPrice
import app.store.BaseStore2
import app.ui.state.CtaButtonState
import order.OrderDetails

/**
 * The checkout screen of an analyses order: the payment way chosen (pay for the tests online, or
 * confirm the place and pay there), the prices and the place the tests are taken.
 */
abstract class CheckoutContract(
    initialState: State,
) : BaseStore2<CheckoutContract.State, CheckoutContract.Event, CheckoutContract.Effect>(initialState) {

    /** The payment ways the order offers, in the order of the screen's tabs. */
    abstract val items: List<Item>

    protected fun sendEvent(event: Event) = dispatch(event)

    data class State(
        val item: Item,
        val totalPrice: TotalPrice,
        val testLocation: TestLocation,
        val ctaState: CtaButtonState,
    )

    sealed interface Item {
        /** Pay for the tests online now. */
        data object TestItem : Item

        /** Confirm the place the tests are taken, and pay there. */
        sealed interface LocationItem : Item {
            data object ClinicItem : LocationItem
            data object HomeItem : LocationItem
        }
    }

    sealed interface Event {
        data object PayOfflineConfirmed : Event, SharedElementHolder by createSharedElementHolder()

        data class PaymentFailed(val message: String) : Event

        /** The payment flow has finished. */
        data object Reset : Event
    }

    sealed interface Effect {
        data class ShowError(val message: String) : Effect
        data class ProceedToPayment(val order: OrderDetails) : Effect
    }
}

data class OrderDetailsUpdated(val item: CheckoutContract.Item) : CheckoutContract.Event

data object SubmitClicked : CheckoutContract.Event

data object PayNowClicked : CheckoutContract.Event

data object RetryClicked : CheckoutContract.Event

data object PaymentCancelled : CheckoutContract.Event

/** The CTA was tapped; the shared element is the one the next screen opens from. */
data object PaymentResultReceived : CheckoutContract.Event, SharedElementHolder by createSharedElementHolder()
