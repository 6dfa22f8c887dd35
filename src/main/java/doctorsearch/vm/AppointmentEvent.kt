/*
 * Sealed family of FilterAction events, each carrying the one new value chosen: appointment type,
 * time or date.
 */
package doctorsearch.vm

import appointment.model.AppointmentDate
import appointment.model.AppointmentTime

// event performed by user on Primary filters
sealed interface AppointmentEvent : FiltersViewModel.FilterAction {

    /**
     * The appointment type is identified only by its plain string.
     */
    data class OnAppointmentTypeSelected(val appointmentType: String) : AppointmentEvent

    data class OnAppointmentTimeUpdated(val appointmentTime: AppointmentTime) : AppointmentEvent

    data class OnAppointmentDateUpdated(val appointmentDate: AppointmentDate) : AppointmentEvent
}
