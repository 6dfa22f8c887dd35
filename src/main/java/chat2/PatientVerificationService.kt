/*
 * Declares patient verification calls on top of PatientRepository: submitting a verification,
 * fetching promo codes and calling verifyPolisOms, each returning a Flowable.
 */
package chat2

import app.realm.cache.PatientRepository
import io.reactivex.Flowable
import patient.PatientVerification

interface PatientVerificationService : PatientRepository {

    fun submitPatientVerification(patientVerification: PatientVerification): Flowable<Long>

    fun getPromoCodes(): Flowable<String>

    fun verifyPolisOms(number: String): Flowable<Unit>
}
