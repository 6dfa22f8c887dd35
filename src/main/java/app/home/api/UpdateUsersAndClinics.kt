package app.home.api

import me.ondoc.data.models.FamilyUserModel

/**
 * Refreshes the family profile and its clinics; the result holds the current user's model.
 */
interface UpdateUsersAndClinics {
    suspend operator fun invoke(): Result<FamilyUserModel>
}
