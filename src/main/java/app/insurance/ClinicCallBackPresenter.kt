/*
 * Combines several feature presenters behind one presenter for an InsuranceCertificateView. Each
 * delegate is built in the constructor from the shared user id source, clinics API and
 * subscription manager. The class itself only decides who may request a clinic callback, and
 * forwards logout and activated-program-id calls. The callback check reads local patient and
 * family profiles, then either hands off to the program details delegate or asks the view to show
 * a refusal.
 */
package app.insurance

import auth.presenter.LogoutPresenter
import chat.ChatTargetsPresenter
import chat2.PatientClinicsApi
import app.clinic.ui3.CallbackRequestPresenter
import app.clinic.ui3.RenmeRixRoomPresenterImpl
import seldeza.ApiException2
import app.filedownload.FileDownloadPresenter
import insurance.InsuranceAuthPresenter
import insurance.InsuranceProgramPresenter as InsuranceProgramDetailsPresenter
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.InsuranceActivatedProgramIdDelegate
import me.ondoc.data.models.PatientModel
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource

class ClinicCallBackPresenter(
    private val userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<InsuranceCertificateView>()
        , InsuranceActivatedProgramIdDelegate {
    val detailsDelegate = InsuranceProgramDetailsPresenter<InsuranceCertificateView>(userLoggedIdProvider, usecases, processor)
    val authUrlDelegate = InsuranceAuthPresenter<InsuranceCertificateView>(userLoggedIdProvider, processor)
    val clinicCallBackDelegate = CallbackRequestPresenter<InsuranceCertificateView>(usecases, processor)
    val fileHandlerDelegate = FileDownloadPresenter<InsuranceCertificateView>()
    val logoutDelegate = LogoutPresenter<InsuranceCertificateView>(usecases, processor)
    val chatStarterDelegate = RenmeRixRoomPresenterImpl<InsuranceCertificateView>(userLoggedIdProvider, usecases, processor)
    val addChatDelegate = ChatTargetsPresenter<InsuranceCertificateView>(userLoggedIdProvider)

    public override fun performLogout() = logoutDelegate.onPerformLogout()

    /**
     * Branch order matters. A verified patient phone wins first. Otherwise, a family profile
     * marked isMy passes only if the owner profile's phone is verified. A profile that is neither
     * mine nor the owner gets the not-owner warning. Everything else gets no access, including a
     * missing family profile. Example: an unverified patient whose family profile has isMy false
     * and isOwner true falls through to showNoAccess.
     */
    fun onPerformRequestClinicCallBack() {
        // The object from f1_2.a() is closed by use when the block ends, including through the
        // early return@use.
        f1_2.a().use { realm ->
            val patient = PatientModel.findById(realm, userLoggedIdProvider.userIdValue)
            val ownerProfile = FamilyUserModel.findOwner(realm)
            // The family lookup runs before the null check, so it is keyed by the patient id, or
            // by -1 when no patient was found.
            val familyProfile = FamilyUserModel.findById(realm, patient?.id ?: -1L)

            // This shows error 1400 and returns, so the when below does not run.
            if (patient == null) {
                view?.showLoadError(ApiException2(errorCode = 1400))
                return@use
            }
            when {
                patient?.isPhoneVerified == true -> detailsDelegate.onClinicSelected()
                familyProfile != null && familyProfile.isMy && ownerProfile?.profile?.isPhoneVerified == true -> detailsDelegate.onClinicSelected()
                familyProfile != null && !familyProfile.isMy && !familyProfile.isOwner -> view?.showNotOwnerWarning()
                else -> view?.showNoAccess()
            }
        }
    }

    /**
     * Forwards the id to every inherited delegate that implements
     * InsuranceActivatedProgramIdDelegate, so this presenter keeps no copy of its own; delegates
     * without the interface are skipped.
     */
    override fun setInsuranceActivatedProgramId(programId: Long) {
        delegates.filterIsInstance<InsuranceActivatedProgramIdDelegate>().forEach {
            it.setInsuranceActivatedProgramId(programId)
        }
    }
}
