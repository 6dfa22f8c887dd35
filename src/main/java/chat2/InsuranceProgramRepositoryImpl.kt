/*
 * Wraps the endpoints for insurance programs and certificates. Each emitted activated program is
 * cached locally, and only a program id is passed downstream, with the work run on IO schedulers.
 */
package chat2

import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import me.ondoc.data.models.local.LocalInsuranceCertificateModel
import me.ondoc.patient.data.PatientEndpoints

class InsuranceProgramRepositoryImpl(
        private val patientEndpoints: PatientEndpoints
) : ProgramCertificateRepository {

    override fun getCertificateIdByProgram(activatedProgramId: Long): Flowable<Long> {
        return patientEndpoints.getInsuranceActivatedProgramById(activatedProgramId)
                .doOnNext(ActivatedProgramSaver)
                .map(ActivatedProgramIdMapper)
                .withIoSchedulers()
    }

    /**
     * Connecting a certificate yields the activated program it produced; that program is cached,
     * and its id is emitted.
     */
    override fun connectCertificate(certificate: LocalInsuranceCertificateModel): Flowable<Long> {
        return patientEndpoints.connectCertificate(certificate)
                .doOnNext(InsuranceProgramSaver)
                .map(InsuranceProgramIdMapper)
                .withIoSchedulers()
    }

    /**
     * Emits the id of the first program in each response list, or -1 when the list is empty. Only
     * that first program is cached.
     */
    override fun getCertificates(): Flowable<Long> {
        return patientEndpoints.getInsuranceActivatedPrograms()
                .map(FirstActivatedProgramId)
                .withIoSchedulers()
    }
}
