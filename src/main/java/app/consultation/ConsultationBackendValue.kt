package app.consultation

import app.appointment.model.AppointmentType2
import me.ondoc.data.models.AppointmentType

/** The name the backend gives this consultation type in its requests. */
fun AppointmentType2.toBackendValue(): String = when (this) {
    AppointmentType2.Video -> AppointmentType.VIDEO
    AppointmentType2.Chat -> AppointmentType.CHAT
    AppointmentType2.Visit -> AppointmentType.VISIT
    AppointmentType2.Diagnostic -> AppointmentType.EXAMINATION
    AppointmentType2.Personal -> AppointmentType.UNKNOWN
}
