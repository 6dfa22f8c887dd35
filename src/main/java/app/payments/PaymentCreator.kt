package app.payments

import paymentstate.OnlineAppointmentStateHandler

/** The handler state a payment screen is opened with to pay an appointment event (event and invoice ids in its extras). */
object PaymentCreator {
    fun create(): String = OnlineAppointmentStateHandler.handlerTag
}
