/*
 * Event the reducer treats as completed authentication, which enables the flow's next step.
 */
package esia.auth2

data object OnAuthenticated : BaseViewModel.EsiaAuthEvent
