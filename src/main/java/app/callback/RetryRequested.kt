/*
 * Event with no data that starts the initiate request again.
 */
package app.callback

object RetryRequested : CallbackBaseViewModel.Event
