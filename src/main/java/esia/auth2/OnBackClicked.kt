/*
 * Event that makes the reducer navigate back without changing state.
 */
package esia.auth2

data object OnBackClicked : BaseViewModel.EsiaAuthEvent
