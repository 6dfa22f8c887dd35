/*
 * Presenter for the program details screen, built from delegate presenters that share the same
 * user id source, API and subscription manager. Logout and clinic id changes are forwarded to the
 * delegates. A clinic call-back request is checked against phone verification read from Realm
 * before it reaches programDetailsDelegate.
 */
package app.purchase

import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import app.clinic2.ClinicAware
import seldeza.ApiException2
import app.clinic.ui3.CallbackRequestPresenter as D3CallbackRequestPresenter
import app.clinic.ui3.RenmeRixRoomPresenterImpl as D3RenmeRixRoomPresenterImpl
import galrarel.ProgramDetailsPresenter as D3ProgramDetailsPresenter
import app.filedownload.FileDownloadPresenter
import io.realm.getDefaultRealm
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.PatientModel
import app.mvp.ErrorHandlingPresenter
import statistics.StatisticsClinicCallPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource

class ProgramDetailsPresenter(
    private val userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<ProgramDetailsView>(), ClinicAware {

    val programDetailsDelegate = D3ProgramDetailsPresenter<ProgramDetailsView>(userLoggedIdProvider, usecases, processor)
    val fileHandlerDelegate = FileDownloadPresenter<ProgramDetailsView>()
    val renmeRixStarterDelegate = D3RenmeRixRoomPresenterImpl<ProgramDetailsView>(userLoggedIdProvider, usecases, processor)
    val clinicCallBackDelegate = D3CallbackRequestPresenter<ProgramDetailsView>(usecases, processor)
    val statisticsClinicCallDelegate = StatisticsClinicCallPresenter<ProgramDetailsView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<ProgramDetailsView>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    /**
     * Forwards the id to every delegate that implements ClinicAware; the delegates collection
     * comes from the base presenter.
     */
    override fun setClinicId(clinicId: Long) {
        delegates.filterIsInstance<ClinicAware>().forEach { it.setClinicId(clinicId) }
    }

    fun onPerformRequestClinicCallBack() {
        // Запрос обратного звонка выполняется только при подтверждённом номере телефона
        getDefaultRealm().use {
            // The family owner's verification flag: a null owner, a missing patient record or a
            // null flag all give false.
            val owner = FamilyUserModel.findOwner(it)?.id?.let { id -> PatientModel.findById(it, id)?.isPhoneVerified } ?: false
            val patient = PatientModel.findById(it, userLoggedIdProvider.userIdValue) ?: run {
                // If there is no record for the logged-in user, the request stops with an error.
                // The return leaves the whole method, and use still closes the Realm.
                view?.showLoadError(ApiException2(1400))
                return
            }

            // One verified phone is enough: an unverified patient whose owner is verified still
            // requests the call-back.
            if (patient.isPhoneVerified == true || owner == true) {
                programDetailsDelegate.onPerformRequestClinicCallBack()
            } else {
                view?.showVerificationRequired()
            }
        }
    }
}
