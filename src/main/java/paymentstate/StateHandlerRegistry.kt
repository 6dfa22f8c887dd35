/*
 * Maps string tags to payment flow handlers so callers can build a flow's strategy or presenter by
 * tag; a handler must be registered before either is requested.
 */
package paymentstate

import app.logging.Logger2
import app.logging.Loggable
import java.util.HashMap
import paying.PayingStrategy
import patient.payment.ui.PaymentLimitsView
import payment.ui.PaymentMethodsView

object StateHandlerRegistry: Loggable {

    private val handlers = HashMap<String, StateHandler>()

    override val logEnabled: Boolean = true

    @Synchronized
    fun registerHandler(tag: String, handler: StateHandler) {
        if (logEnabled) Logger2.logd(loggerTag, "State handler registered: $tag")
        // Registering an existing tag replaces the earlier handler.
        handlers[tag] = handler
    }

    private fun getHandler(handlerTag: String): StateHandler {
        // An unregistered tag throws here rather than returning null.
        return handlers[handlerTag] ?: throw IllegalArgumentException("Unregistered handler tag: $handlerTag")
    }

    fun <View: PaymentMethodsView> createPresenter(handlerTag: String): PaymentLimitsView<View> {
        return getHandler(handlerTag).createPresenter()
    }

    fun createState(handlerTag: String): PayingStrategy {
        return getHandler(handlerTag).createState()
    }
}
