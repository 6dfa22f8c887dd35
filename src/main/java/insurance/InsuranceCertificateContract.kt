/*
 * Presenter contract for the certificate screen, bound to InsuranceCertificateView.
 */
package insurance

import app.mvp.TaggedPresenter

interface InsuranceCertificateContract<View : InsuranceCertificateView> : TaggedPresenter<View>
