/*
 * Event holding the confirmed time, which the store passes to placement.
 */
package app.callback

data class OnCallbackTimeConfirmed(
    val time: Long
) : CallbackBaseViewModel.Event
