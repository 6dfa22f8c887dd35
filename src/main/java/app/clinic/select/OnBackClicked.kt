/*
 * Event for the back action; the reducer only navigates back.
 */
package app.clinic.select

import app.clinic.select.IxbeDexBaseViewModel.IxbeDexEvent

data object OnBackClicked : IxbeDexEvent
