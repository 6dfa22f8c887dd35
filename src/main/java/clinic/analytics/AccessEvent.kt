package clinic.analytics

import clinic.access.AccessRightsModel

/**
 * Changes of clinic access made on the privacy screens, for the screens that list the clinics.
 */
sealed class AccessEvent {
    data class Toggled(val clinicId: Long, val access: AccessRightsModel) : AccessEvent()
    data class ToggleFailed(val clinicId: Long, val access: AccessRightsModel, val message: String) : AccessEvent()
    data class GroupUnlinked(val clinicGroupId: Long) : AccessEvent()
}
