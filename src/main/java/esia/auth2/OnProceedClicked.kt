/*
 * Event that opens or fetches the auth link, or continues the flow after authentication.
 */
package esia.auth2

data object OnProceedClicked : BaseViewModel.EsiaAuthEvent
