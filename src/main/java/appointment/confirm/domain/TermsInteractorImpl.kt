/*
 * Implements TermsInteractor over TermsEndpoints, with each request wrapped by a BaseUseCase
 * helper into a Result.
 */
package appointment.confirm.domain

import app.network2.BaseUseCase
import appointment.terms.AppointmentTermsAcceptRequestBody
import appointment.terms.TermsModel
import me.ondoc.patient.libs.network.terms.data.TermsEndpoints

class TermsInteractorImpl(
    private val termsEndpoints: TermsEndpoints,
) : BaseUseCase(), TermsInteractor {

    /**
     * The request body is built by position: the terms id, then null for the second field, then
     * the clinic and doctor ids.
     */
    override suspend fun acceptTerms(termsId: Long, clinicId: Long, doctorId: Long): Result<Unit> {
        return safeResponseCall {
            termsEndpoints.acceptAppointmentTerms(
                AppointmentTermsAcceptRequestBody(
                    termsId,
                    null,
                    clinicId,
                    doctorId,
                )
            )
        }
    }

    /**
     * The nullable TermsModel lets the no-terms case come back as a success holding null.
     */
    override suspend fun checkUnacceptedTerms(clinicId: Long, doctorId: Long): Result<TermsModel?> {
        // Fetches the terms for this clinic and doctor pair.
        // No content (204): no terms left to accept.
        return call {
            termsEndpoints.getAppointmentTerms(clinicId, doctorId)
        }
    }
}
