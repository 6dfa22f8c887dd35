package quavonia

import app.appointment.model.AppointmentType2

/**
 * The user picked an appointment type; the view model asks for the flow's next step with it.
 */
internal data class OnAppointmentTypeSelected(val appointmentType: AppointmentType2) : AppointmentTypeSelectionViewModel.Event
