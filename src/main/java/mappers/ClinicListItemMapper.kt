package mappers

import app.appointment.getFormattedPhone
import app.clinic.ClinicModel2
import app.clinic.thumbUrl
import app.di2.UrlHolder
import availability.AppointmentAvailability
import clinicbuttons.getAppointmentState
import clinicstate.AppointmentState
import nornelin.ClinicListItem
import permissions.UserPermission

/**
 * A clinic that takes appointments is booked in the app when it has a location (the booking flow
 * needs one), else outside the app.
 */
fun ClinicModel2.toClinicListItem(baseUrl: UrlHolder, userPermissions: UserPermission?): ClinicListItem.Clinic =
    ClinicListItem.Clinic(
        id = id,
        name = name,
        address = location?.address ?: address,
        logoUrl = image.thumbUrl(baseUrl.url),
        location = location,
        appointmentAvailability = when {
            getAppointmentState(userPermissions) == AppointmentState.AppointmentHidden -> AppointmentAvailability.Unavailable
            location != null -> AppointmentAvailability.Available.Online(callCenter = name, phoneNumber = getFormattedPhone())
            else -> AppointmentAvailability.Available.Offline
        }
    )
