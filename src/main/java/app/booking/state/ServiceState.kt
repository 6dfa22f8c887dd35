/*
 * Describes a service as one of three sealed variants, each with an appointment type, a
 * notification type and a service name. Diagnostic and ChatVideoClinic each add one optional text.
 * That text is a Hidden object or a Visible string, so callers branch with an exhaustive when.
 */
package app.booking.state

import app.appointment.model.AppointmentType2 as AppointmentType
import app.appointment.model.NotificationType

/**
 * These abstract properties let callers read the common fields without matching on the variant.
 */
sealed class ServiceState {
    abstract val iconState: AppointmentType
    abstract val serviceName: ServiceName
    abstract val eventTypeState: NotificationType

    data class Diagnostic(
        override val iconState: AppointmentType,
        val directionName: DirectionName,
        override val eventTypeState: NotificationType,
        override val serviceName: ServiceName
    ) : ServiceState() {
        sealed class DirectionName {
            data object Hidden : DirectionName()
            data class Visible(val text: String) : DirectionName()
        }
    }

    data class Reminder(
        override val iconState: AppointmentType,
        override val eventTypeState: NotificationType,
        override val serviceName: ServiceName
    ) : ServiceState()

    data class ChatVideoClinic(
        override val iconState: AppointmentType,
        val doctorSpecialization: DoctorSpecialization,
        override val eventTypeState: NotificationType,
        override val serviceName: ServiceName
    ) : ServiceState() {
        sealed class DoctorSpecialization {
            data object Hidden : DoctorSpecialization()
            data class Visible(val text: String) : DoctorSpecialization()
        }
    }

    /**
     * Nested here so that any variant can hide its name.
     */
    sealed class ServiceName {
        data object Hidden : ServiceName()
        data class Visible(val text: String) : ServiceName()
    }
}
