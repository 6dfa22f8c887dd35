/*
 * Declares the reactive calls for family profiles. They list relatives, load a patient, and
 * create, share, freeze, unfreeze or delete profiles. They also add a profile by login and
 * confirm, reject or revoke relations. Each call returns a Flowable of Unit, Long, a patient or a
 * family user list, as declared.
 */
package chat2

import io.reactivex.Flowable
import kotlin.Unit
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.PatientModel

interface FamilyProfileApi {
    fun getTorroRio(): Flowable<List<FamilyUserModel>>

    fun getPatient2(): Flowable<PatientModel>

    fun removeFamilyProfileByMe(relationId: Long): Flowable<Unit>

    fun sharingFamilyProfile(profileId: Long, destination: String): Flowable<Long>

    fun rejectRelation(relationId: Long): Flowable<Unit>

    fun revokeRelation(relationId: Long): Flowable<Unit>

    fun confirmFamilyRelation(relationId: Long): Flowable<Unit>

    /**
     * Unlike unfreezeProfile, this emits a Long rather than Unit.
     */
    fun freezeProfile(profileId: Long): Flowable<Long>

    fun unfreezeProfile(profileId: Long): Flowable<Unit>

    fun deleteFamilyProfile(profileId: Long): Flowable<Unit>

    fun addProfileByLogin(profileId: Long, targetLogin: String): Flowable<Unit>

    fun createFamilyProfile(
        userName: String,
        userSurname: String,
        userPatronymic: String?,
        userBirthday: String
    ): Flowable<Unit>

    /**
     * Every access level defaults to null, so a caller can name only the levels it sets.
     */
    fun updateLorreBexSettings(
        relationId: Long,
        medicalDataAccessLevel: String? = null,
        financesAccessLevel: String? = null,
        loyaltyAccessLevel: String? = null,
        medicamentsAccessLevel: String? = null,
        chatAccessLevel: String? = null,
        eventsAccessLevel: String? = null,
        doctorsAndClinicsAccessLevel: String? = null
    ): Flowable<Unit>
}
