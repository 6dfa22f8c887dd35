/*
 * Maps a cached FamilyUserModel to the domain FamilyUser. The access-level strings "view", "edit"
 * and "denied" become enum values, and each field has its own fallback for other values.
 */
package app.patient.mapping

import me.ondoc.data.models.FamilyUserModel
import patient.CardListMode
import patient.DoctorsAndClinicsAccess
import patient.FamilyUser

fun FamilyUserModel.toFamilyUser(): FamilyUser = asDomainModel()

/**
 * A null profile makes requireNotNull throw IllegalArgumentException. Doctors-and-clinics access
 * stays null for a null or unrecognized string, while the other two fields fall back to UNKNOWN.
 */
fun FamilyUserModel.asDomainModel() =
    FamilyUser(
        patient = requireNotNull(profile?.let { PatientMapper.patientModelToDomain(it) }),
        isMy = isMy,
        isOwner = isOwner,
        eventsAccess = eventsAccessLevel.mapEventAccess(),
        financesAccess = financesAccessLevel.mapFinanceAccess(),
        doctorsAndClinicsAccess = doctorsAndClinicsAccessLevel?.let { access ->
            when (access) {
                "view" -> DoctorsAndClinicsAccess.VIEW
                "edit" -> DoctorsAndClinicsAccess.EDIT
                "denied" -> DoctorsAndClinicsAccess.DENIED
                else -> null
            }
        }
    )

/**
 * Matching is exact and case-sensitive, so null, "VIEW" or any other string yields UNKNOWN.
 */
fun String?.mapEventAccess(): FamilyUser.EventsAccess {
    return when (this) {
        "view" -> FamilyUser.EventsAccess.VIEW
        "edit" -> FamilyUser.EventsAccess.EDIT
        "denied" -> FamilyUser.EventsAccess.DENIED
        else -> FamilyUser.EventsAccess.UNKNOWN
    }
}

/**
 * Uses the same exact string matching for finance access, and anything else yields
 * CardListMode.UNKNOWN.
 */
fun String?.mapFinanceAccess(): CardListMode {
    return when (this) {
        "view" -> CardListMode.VIEW
        "edit" -> CardListMode.EDIT
        "denied" -> CardListMode.DENIED
        else -> CardListMode.UNKNOWN
    }
}
