/*
 * View callbacks for certificate entry: progress and error, certificate number, connected program.
 */
package insurance

import app.mvp.CaptchaView

interface InsuranceCertificateView : CaptchaView {

    fun showProgram(programId: Long)

    fun showCertificateNumber(certificateNumber: String)

    fun onConnectionProgress(isInProgress: Boolean, error: Throwable? = null)

}
