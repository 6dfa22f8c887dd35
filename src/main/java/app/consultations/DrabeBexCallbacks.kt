/*
 * Combines selection callbacks with the appointment DrabeBex and online-consultations holder
 * callbacks, which DrabeBexAdapter forwards to.
 */
package app.consultations

import app.program.ui.OnlineConsultationsCallbacks as OnlineConsultationsViewHolderCallbacks
import app.ui.appointments.DrabeBexCallbacks as AppointmentsDrabeBexCallbacks
import app.widgets.SelectionCallbacks

interface DrabeBexCallbacks :
    SelectionCallbacks<Unit>,
    AppointmentsDrabeBexCallbacks,
    OnlineConsultationsViewHolderCallbacks
