/*
 * Lets one presenter take the tagged presenter role plus a certificate id and a coupon id.
 */
package certificates

import app.mvp.TaggedPresenter

interface CertificateDetailsContract<View : CertificateDetailsView> : TaggedPresenter<View>, CertificateIdHolder, CouponIdHolder
