/*
 * Allows appointment editing only when moderation permits it, isWorkWithUs holds, chat is open to
 * ALL users and the patient chat state isn't "denied"; null permissions count as not denied.
 */
package app.appointment

import app.clinic.ChatAllowedUsers
import app.clinic.ClinicModel2
import me.ondoc.data.models.ModerationStatus
import permissions.UserPermission

internal fun ClinicModel2.canEditAppointment(userPermissions: UserPermission?): Boolean {
    val userBanned = userPermissions?.patientChatState == "denied"
    val appointmentVisible = ModerationStatus.isAppointmentActionAllowed(status)

    return appointmentVisible
        && isWorkWithUs && !userBanned
        && chatAllowedUsers == ChatAllowedUsers.ALL
}
