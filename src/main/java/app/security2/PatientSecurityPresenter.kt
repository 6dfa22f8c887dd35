/*
 * Creates one delegate presenter per screen feature, all sharing the same PatientClinicsApi and
 * SubscriptionManager, and exposes them so the fragment calls them directly. The class itself
 * decides whether a two-factor change may proceed, based on the stored patient's phone
 * verification, and hands logout to its logout delegate.
 */
package app.security2

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.MutableUserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import seldeza.ApiException2
import io.realm.f1_2
import me.ondoc.data.models.PatientModel
import pincode.LoggedUserPresenter
import presentation.EndSessionsPresenter
import presentation.SelectTypePresenter
import presentation.TwoFactorAuthPresenter

class PatientSecurityPresenter(

    private val userLoggedIdStore: MutableUserIdSource,

    usecases: PatientClinicsApi,

    processor: SubscriptionManager

) : ErrorHandlingPresenter<PatientSecurityView>() {

    val patientSecurityDelegate: LoggedUserPresenter<PatientSecurityView> = LoggedUserPresenter(userLoggedIdStore, usecases, processor)

    val endSessionsDelegate: EndSessionsPresenter<PatientSecurityView> = EndSessionsPresenter(usecases, processor)

    val twoFactorAuthDelegate: TwoFactorAuthPresenter<PatientSecurityView> = TwoFactorAuthPresenter(usecases, processor)

    val autoDeletionDelegate : SelectTypePresenter<PatientSecurityView> = SelectTypePresenter(usecases, processor)

    val logoutDelegate: LogoutPresenter<PatientSecurityView> = LogoutPresenter(usecases, processor)

    fun onTwoFactorAuthStateChanged(enabled: Boolean) {
        // Looks up the current user's stored patient model. The handle from f1_2.a() is closed by
        // use when the block ends, even if an exception is thrown.
        f1_2.a().use { realm ->

            val patientModel: PatientModel? = PatientModel.findById(realm, userLoggedIdStore.userIdValue)

            if (patientModel == null) {
                // A missing model is reported as a load error, and no two-factor request is sent.
                view?.showLoadError(ApiException2(1400))
            } else {
                // Two-factor auth needs a verified phone first
                if (patientModel.isPhoneVerified != true) {
                    view?.openPhoneVerification()

                } else {
                    // Reached only when isPhoneVerified is exactly true; a null value counts as
                    // unverified and opens verification instead.
                    twoFactorAuthDelegate.onTwoFactorAuthStateChanged(enabled)
                }

            }
        }
    }

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
