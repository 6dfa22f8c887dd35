/*
 * Maps a payment's mode to whether the expiry choice is optional or required. Free and Trial are
 * optional and start unselected. Hold, HoldAndReturn and Required are required, and only
 * HoldAndReturn shows the hold-and-return message.
 */
package app.payment5

import app.navigation.destinations.Destinations.Payment.PaymentArgs
import app.navigation.destinations.Destinations.Payment.PaymentArgs.Mode

fun PaymentArgs.toExpirationOption(): OptionalityState {
    return when (mode) {
        is Mode.Free -> OptionalityState.Optional(isSelected = false)
        is Mode.Hold -> OptionalityState.Required(showHoldAndReturnMessage = false)
        is Mode.HoldAndReturn -> OptionalityState.Required(showHoldAndReturnMessage = true)
        is Mode.Required -> OptionalityState.Required(showHoldAndReturnMessage = false)
        is Mode.Trial -> OptionalityState.Optional(isSelected = false)
    }
}
