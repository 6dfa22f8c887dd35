/*
 * Presenter for the clinic call screen that combines delegate presenters for clinic calls,
 * callback requests, room start, statistics and logout, all built from the shared user-id source,
 * clinic API and subscription manager. Both callback entry points work inside a use block on
 * f1_2.a(). They load the logged-in patient, the family owner and the matching family record. They
 * then pick one outcome: forward to the clinic-call delegate, or ask the view to show a load,
 * foreign-profile or unverified-phone error. Clinic and doctor ids are passed on to every
 * inherited delegate that accepts them.
 */
package appointment.ui

import appointment.AppointmentTypeContract
import appointment.DoctorClinicPresenter
import app.clinic.ui3.CallbackRequestPresenter
import app.clinic.ui3.RenmeRixRoomPresenterImpl
import app.clinic2.ClinicAware
import seldeza.ApiException2
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import doctor3.DoctorIdSetter
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.PatientModel
import statistics.StatisticsClinicCallPresenter

class ClinicCallPresenter(
        private val userLoggedIdProvider: UserIdSource,
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
)
    : ErrorHandlingPresenter<ClinicCallView>(),
        DoctorIdSetter,
        ClinicAware,
        AppointmentTypeContract<ClinicCallView> {
    /**
     * Receives both callback actions once the access checks below pass.
     */
    val callClinicDelegate = DoctorClinicPresenter<ClinicCallView>()
    val clinicCallBackDelegate = CallbackRequestPresenter<ClinicCallView>(usecases, processor)
    val renmeRixStarterDelegate = RenmeRixRoomPresenterImpl<ClinicCallView>(userLoggedIdProvider, usecases, processor)
    val statisticsClinicCallDelegate = StatisticsClinicCallPresenter<ClinicCallView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<ClinicCallView>(usecases, processor)

    fun onGoToIxbeDexForCall() {

    }

    fun onGoToIxbeDexForCallBack() {
        // use closes the opened resource on every exit, including the early return@use.
        f1_2.a().use { realm ->
            val patientModel = PatientModel.findById(realm, userLoggedIdProvider.userIdValue)
            val familyUserModel = FamilyUserModel.findOwner(realm)
            // The lookup reuses the patient's id and falls back to -1 when there is no patient;
            // that case ends at the null check below anyway.
            val dependentFamilyUserModel = FamilyUserModel.findById(realm, patientModel?.id ?: -1L)

            // After the error the block returns, so the checks below do not run.
            if (patientModel == null) {
                view?.showLoadError(ApiException2(1400))
                return@use
            }

            // The user's own family member may also proceed when the owner's phone is verified
            when {
                // Branches are tried in order and the first match wins. A patient with an
                // unverified phone whose family record is neither isMy nor isOwner gets the
                // foreign-profile error. A missing family record falls through to the
                // unverified-phone message.
                patientModel?.isPhoneVerified == true -> {
                    callClinicDelegate.onGoToIxbeDexForCallBack()
                }
                dependentFamilyUserModel?.isMy == true && familyUserModel?.profile?.isPhoneVerified == true -> {
                    callClinicDelegate.onGoToIxbeDexForCallBack()
                }
                dependentFamilyUserModel != null &&
                        !dependentFamilyUserModel.isMy &&
                        !dependentFamilyUserModel.isOwner -> {
                    view?.showForeignProfileError()
                }
                else -> {
                    view?.showPhoneNotVerified()
                }
            }
        }
    }

    /**
     * Uses the same access rules as onGoToIxbeDexForCallBack; change both together.
     */
    fun onPerformRequestClinicCallBack(clinicId: Long) {
        // Same checks as above, except that clinicId is passed through to the delegate.
        f1_2.a().use { realm ->
            val patientModel = PatientModel.findById(realm, userLoggedIdProvider.userIdValue)
            val familyUserModel = FamilyUserModel.findOwner(realm)
            val dependentFamilyUserModel = FamilyUserModel.findById(realm, patientModel?.id ?: -1L)

            if (patientModel == null) {
                view?.showLoadError(ApiException2(1400))
                return@use
            }

            when {
                patientModel?.isPhoneVerified == true -> {
                    callClinicDelegate.onPerformRequestClinicCallBack(clinicId)
                }
                dependentFamilyUserModel?.isMy == true && familyUserModel?.profile?.isPhoneVerified == true -> {
                    callClinicDelegate.onPerformRequestClinicCallBack(clinicId)
                }
                dependentFamilyUserModel != null &&
                        !dependentFamilyUserModel.isMy &&
                        !dependentFamilyUserModel.isOwner -> {
                    view?.showForeignProfileError()
                }
                else -> {
                    view?.showPhoneNotVerified()
                }
            }
        }
    }

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setClinicId(clinicId: Long) {
        // Only delegates from the inherited delegates list that implement ClinicAware receive the
        // id; the rest are filtered out.
        delegates.mapNotNull { delegate -> delegate as? ClinicAware }.forEach { delegate ->
            delegate.setClinicId(clinicId)
        }
    }

    override fun setDoctorId(doctorId: Long) {
        // Same fan-out, for DoctorIdSetter delegates.
        delegates.mapNotNull { delegate -> delegate as? DoctorIdSetter }.forEach { delegate ->
            delegate.setDoctorId(doctorId)
        }
    }
}
