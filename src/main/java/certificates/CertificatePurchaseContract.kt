/*
 * Lets a purchase presenter take the tagged presenter role and receive certificate and coupon ids.
 */
package certificates

import app.mvp.TaggedPresenter

interface CertificatePurchaseContract<View : CertificatePurchaseView> : TaggedPresenter<View>, CertificateIdHolder, CouponIdHolder
