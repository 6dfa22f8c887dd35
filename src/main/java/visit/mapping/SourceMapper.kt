package visit.mapping

import app.appointment.model.AppointmentType2 as AppointmentSourceType
import appointment.model2.Appointment
import appointment.model2.AppointmentType2

/**
 * `Appointment` → `app.appointment.model.AppointmentSourceType`.
 *
 * `type` enum → 5-фолдная sealed-`AppointmentSourceType`. Исчерпывающий `when` по [AppointmentType2]
 * (закрытый enum, domain) — без `else`; REMINDER и USER маппятся в `PersonalType`.
 */
fun Appointment.toSource(): AppointmentSourceType =
    when (type) {
        // REMINDER and USER are both personal sources. This when is used as an expression with no
        // else, so any new AppointmentType2 value must be added here.
        AppointmentType2.REMINDER, AppointmentType2.USER -> AppointmentSourceType.Personal
        AppointmentType2.CHAT -> AppointmentSourceType.Chat
        AppointmentType2.VISIT -> AppointmentSourceType.Visit
        AppointmentType2.VIDEO -> AppointmentSourceType.Video
        AppointmentType2.CABINET -> AppointmentSourceType.Diagnostic
    }
