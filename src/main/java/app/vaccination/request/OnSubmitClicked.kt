/*
 * Event for the submit button; it starts the request and shows loading.
 */
package app.vaccination.request

object OnSubmitClicked : RequestViewModelBase.Event
