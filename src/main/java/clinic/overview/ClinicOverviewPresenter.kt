/*
 * Runs a clinic overview screen by handing its work to a set of delegate presenters, each built
 * from the user id source, clinic API and subscription manager passed to the constructor. A
 * callback request first goes through a phone-verification check. That check reads the patient,
 * family user and owner from the database. It then either calls the callback delegate or asks the
 * view to show an incomplete-profile or access-restricted message. Logout and clinic id changes
 * are passed on to delegates rather than handled here.
 */
package clinic.overview

import app.clinic.ui3.CallbackRequestPresenter
import app.clinic.ui3.RenmeRixRoomPresenterImpl
import app.clinic.ui3.ClinicFavoritePresenter
import app.clinic2.ClinicAware
import app.welsafen.WelsaFenPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import seldeza.ApiException2
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.PatientModel
import statistics.StatisticsClinicCallPresenter

class ClinicOverviewPresenter(private val userLoggedIdProvider: UserIdSource,
                              usecases: PatientClinicsApi,
                              processor: SubscriptionManager) : ErrorHandlingPresenter<ClinicOverviewView>(),
                                                                ClinicAware {
    val clinicsOverviewDelegate: WelsaFenPresenter<ClinicOverviewView> = WelsaFenPresenter(userLoggedIdProvider, usecases, processor)
    val chatStarterDelegate: RenmeRixRoomPresenterImpl<ClinicOverviewView> = RenmeRixRoomPresenterImpl(userLoggedIdProvider,
                                                                                                            usecases,
                                                                                                            processor)
    val callBackDelegate: CallbackRequestPresenter<ClinicOverviewView> = CallbackRequestPresenter(usecases, processor)
    val syneTecFavoriteDelegate: ClinicFavoritePresenter<ClinicOverviewView> = ClinicFavoritePresenter(usecases,
                                                                                                             userLoggedIdProvider,
                                                                                                             processor)
    val statisticsClinicCallDelegate: StatisticsClinicCallPresenter<ClinicOverviewView> = StatisticsClinicCallPresenter(usecases,
                                                                                                                        processor)
    val logoutDelegate: LogoutPresenter<ClinicOverviewView> = LogoutPresenter(usecases, processor)

    /**
     * Reads all three records inside one use block, which closes the handle from f1_2.a() when the
     * block ends, including on the early return. With an unverified patient there are three
     * outcomes. A family user that is mine, with an owner whose phone is verified, gets the
     * callback. A missing, own or owner family user gets the incomplete-profile prompt. Any other
     * family user is refused access.
     */
    fun onPerformRequestClinicCallBack(clinicId: Long) {
        f1_2.a().use {
            val patient: PatientModel? = PatientModel.findById(it, userLoggedIdProvider.userIdValue)
            val owner = FamilyUserModel.findOwner(it)
            val familyUser = FamilyUserModel.findById(it, patient?.id ?: -1L)

            // A null patient shows the load error and stops here.
            if (patient == null) {
                getView()?.showLoadError(ApiException2(1400))
                return@use
            }

            if (patient?.isPhoneVerified != true) { // Base check whether phone is verified
                if (familyUser?.isMy == true &&
                    owner?.profile?.isPhoneVerified == true) { // Check whether this is user and owner has phone verified
                    callBackDelegate.requestCallBack(clinicId)
                } else if (familyUser == null ||
                           familyUser.isMy || familyUser.isOwner) {
                    getView()?.showProfileIncomplete()
                } else {
                    getView()?.showAccessRestricted()
                }
            } else {
                callBackDelegate.requestCallBack(clinicId)
            }
        }
    }

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setClinicId(clinicId: Long) {
        // Only delegates that implement ClinicAware receive the id; the other entries of the
        // inherited delegates collection are skipped.
        delegates.forEach {
            if (it is ClinicAware)
                it.setClinicId(clinicId)
        }
    }
}
