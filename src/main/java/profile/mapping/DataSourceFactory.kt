/*
 * Maps a clinic model into a clinic list item. It builds the item's layout from the base URL and
 * its button state from the user's permissions.
 */
package profile.mapping

import app.appointment.buildButtonsState
import app.appointment.buildClinicLayout
import app.clinic.ClinicModel2
import app.di2.UrlHolder
import nornelin.ClinicListItem
import permissions.UserPermission

fun ClinicModel2.buildDataSource(
    baseUrl: UrlHolder,
    userPermissions: UserPermission
): ClinicListItem.Data {
    return ClinicListItem.Data(
        id = id,
        common = buildClinicLayout(baseUrl),
        location = location,
        buttonsState = buildButtonsState(userPermissions)
    )
}
