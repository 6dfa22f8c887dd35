/*
 * Events about a doctor: reviewed, access settings changed, or favorite status toggled. Each event
 * carries the doctor's id, and the sealed type lets a when expression cover every case.
 */
package doctor.chat

import app.doctor.model.DoctorAccessSettingsModel

sealed interface DoctorEvent {

    data class OnDoctorReviewed(val doctorId: Long) : DoctorEvent
    data class OnDoctorAccessRightsUpdate(
        val doctorId: Long,
        val accessSettingsModel: DoctorAccessSettingsModel
    ) : DoctorEvent

    data class OnFavoriteStatusChange(val doctorId: Long, val isFavorite : Boolean) : DoctorEvent
}
