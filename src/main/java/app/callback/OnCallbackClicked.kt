/*
 * Click event that asks the callback store to start a request.
 */
package app.callback

data class OnCallbackClicked(
    val clinicId: Long
) : CallbackBaseViewModel.Event
