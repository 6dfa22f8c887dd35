/*
 * Combines a certificate-details delegate, a purchase delegate and a logout delegate behind the
 * single presenter the fragment holds. The fragment calls the delegates directly for loading and
 * for actions, while ids and logout go through this class. Setting an id forwards it to each entry
 * of the inherited delegates collection that implements the matching holder interface.
 */
package certificatedetails

import auth.presenter.LogoutPresenter
import certificates.CertificateDetailsPresenter as CertificateDetailsDelegate
import certificates.CertificateDetailsView
import certificates.CertificateIdHolder
import certificates.CertificatePurchasePresenter
import certificates.CouponIdHolder
import chat2.LoyaltyRepository
import chat2.PatientClinicsApi
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import certificates.CertificatePurchaseView

class CertificateDetailsPresenter(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    customUsecases: LoyaltyRepository,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), CouponIdHolder, CertificateIdHolder {

    /**
     * Loads and shows the details; the fragment calls load on it directly for every refresh.
     */
    val certificateDetailsDelegate = CertificateDetailsDelegate<CertificateDetailsView>(userLoggedIdProvider, customUsecases, processor)
    val loyaltyProgramActionDelegate = CertificatePurchasePresenter<CertificatePurchaseView>(customUsecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    /**
     * Entries that do not implement CertificateIdHolder are skipped, so the id only reaches
     * delegates that hold one.
     */
    override fun setCertificateId(certificateId: Long) {
        delegates
                .filterIsInstance<CertificateIdHolder>()
                .forEach { it.setCertificateId(certificateId) }
    }

    override fun setCouponId(couponId: Long) {
        delegates
                .filterIsInstance<CouponIdHolder>()
                .forEach { it.setCouponId(couponId) }
    }

}
