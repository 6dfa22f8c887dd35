/*
 * Defines a listener type that receives appointment type selection view model events.
 */
package quavonia

import events2.EventListener

internal interface AppointmentTypeSelectionEventListener : EventListener<AppointmentTypeSelectionViewModel.Event>
