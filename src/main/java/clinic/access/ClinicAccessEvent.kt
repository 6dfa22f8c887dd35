package clinic.access

import app.clinic5.CardAccessTypeDto

/**
 * Changes of the patient's clinic links that the clinic group list and the clinic profile follow:
 * access revoked (a clinic group removed), granted, or changed.
 */
sealed class ClinicAccessEvent {
    sealed class Revoked : ClinicAccessEvent()

    data class GroupRemoved(val id: Long) : Revoked()

    data class Granted(val clinicId: Long, val accessType: CardAccessTypeDto) : ClinicAccessEvent()

    data class Updated(val clinicId: Long, val accessType: CardAccessTypeDto, val message: String) : ClinicAccessEvent()
}
