/*
 * Looks up and accepts the terms a patient must agree to for a clinic and doctor.
 */
package appointment.confirm.domain

import appointment.terms.TermsModel

interface TermsInteractor {

    suspend fun checkUnacceptedTerms(clinicId: Long, doctorId: Long): Result<TermsModel?>

    suspend fun acceptTerms(termsId: Long, clinicId: Long, doctorId: Long): Result<Unit>
}
