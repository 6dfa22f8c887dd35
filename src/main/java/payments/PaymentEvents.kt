package payments

import kotlinx.coroutines.flow.Flow

/** What the payment flow reports to the screens that wait for a payment's end. */
enum class PaymentEvent {
    Success,
}

/** The source the finances screens collect payment events from. */
interface PaymentEvents {
    fun events(): Flow<PaymentEvent>
}
