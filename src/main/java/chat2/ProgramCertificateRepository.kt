/*
 * Declares Flowable operations that each emit a Long: getCertificates, connecting a local
 * certificate, and finding a certificate id by activated program.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.local.LocalInsuranceCertificateModel

interface ProgramCertificateRepository {
    fun getCertificates(): Flowable<Long>
    fun connectCertificate(certificate: LocalInsuranceCertificateModel): Flowable<Long>
    fun getCertificateIdByProgram(activatedProgramId: Long): Flowable<Long>
}
