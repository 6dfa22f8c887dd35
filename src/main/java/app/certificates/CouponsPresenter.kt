/*
 * Groups the coupon screen's logic: a list delegate over the loyalty repository plus call-back and
 * logout presenters. All three share one subscription processor.
 */
package app.certificates

import app.clinic.ui3.CallbackRequestPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.vouchers.CouponsListDelegate
import auth.presenter.LogoutPresenter
import chat2.LoyaltyRepository2
import chat2.PatientClinicsApi
import io.realm.Realm
import me.ondoc.data.models.ClinicModel

class CouponsPresenter(
    usecases: PatientClinicsApi,
    customUsecases: LoyaltyRepository2,
    processor: SubscriptionManager
) : ErrorHandlingPresenter() {

    val couponsListDelegate = CouponsListDelegate(
        usecases = customUsecases,
        subscriptionProcessor = processor
    )

    val callback = CallbackRequestPresenter(
        usecases,
        processor
    )

    val logoutDelegate = LogoutPresenter(
        usecases,
        processor
    )

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    /**
     * Read from Realm on first access and then cached; null means no clinic is stored.
     */
    val clinicId: Long? by lazy {
        Realm.getDefaultInstance().use { realm -> ClinicModel.findFirst(realm)?.id }
    }
}
