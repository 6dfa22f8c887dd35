/*
 * Lets a presenter be told which certificate to work on.
 */
package certificates

interface CertificateIdHolder {

    fun setCertificateId(certificateId: Long)
}
