package app.payment5

import app.navigation.destinations.Destinations.Payment.PaymentArgs
import app.navigation.destinations.Destinations.Payment.PaymentArgs.Mode

/**
 * Hold modes make expiry required and preselected. Required makes it required but unselected. Free
 * and Trial leave it optional and unselected.
 */
fun PaymentArgs.toExpirationOption(): OptionalityState {
    return when (mode) {
        is Mode.Free -> OptionalityState.OptionalState(selected = false)
        is Mode.Hold -> OptionalityState.RequiredState(selected = true)
        is Mode.HoldAndReturn -> OptionalityState.RequiredState(selected = true)
        is Mode.Required -> OptionalityState.RequiredState(selected = false)
        is Mode.Trial -> OptionalityState.OptionalState(selected = false)
    }
}
