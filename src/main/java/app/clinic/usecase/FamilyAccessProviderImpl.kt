/*
 * Builds a UserPermission from the family-user record whose id equals the current user id, found
 * through FamilyUserModel.findById on the injected Realm. The four access levels are copied field
 * by field. With no such record the result is null, not a default permission set.
 */
package app.clinic.usecase

import app.user.UserIdSource
import io.realm.Realm
import me.ondoc.data.models.FamilyUserModel
import permissions.UserPermission

class FamilyAccessProviderImpl(
    private val userLoggedIdProvider: UserIdSource,
    private val realm: Realm,
) : FamilyAccessProvider {

    override fun invoke(): UserPermission? {
        val patientUserId = userLoggedIdProvider.userIdValue
        val familyUser = FamilyUserModel.findById(realm, patientUserId)
        return familyUser?.let {
            UserPermission(
                medicalData = it.medicalDataAccessLevel,
                events = it.eventsAccessLevel,
                chat = it.chatAccessLevel,
                doctors = it.doctorsAndClinicsAccessLevel
            )
        }
    }
}
