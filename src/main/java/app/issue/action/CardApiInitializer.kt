/*
 * Builds an action whose creation cancels the given payment session as a side effect.
 */
package app.issue.action

import app.core.PaymentSession

class CardApiInitializer private constructor() : Action {

    companion object {
        fun create(api: PaymentSession): CardApiInitializer {
            return CardApiInitializer().also {
                api.cancel()
            }
        }
    }
}
