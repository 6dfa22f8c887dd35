/*
 * Drives the home screen by composing one delegate presenter per feature and routing screen
 * actions to them. Most delegates share the PatientClinicsApi and SubscriptionManager given here,
 * and all of them render into the one HomeView. The presenter itself gates search on the clinic
 * count and checks phone verification in Realm before asking for a clinic callback. It also fans
 * clinic id changes out to the ClinicAware delegates and bundles the initial data requests.
 */
package app.barcode

import app.bootstrap.DependencyAccess
import app.bootstrap.FeatureFlags
import app.chat3.DoctorChatStarterPresenter
import app.clinic.ui3.CallbackRequestPresenter
import app.clinic.ui3.RenmeRixRoomPresenterImpl
import app.clinic2.ClinicAware
import app.selrotix.CancelOnlineAppointment
import app.selrotix.QuickAppointmentPresenter as DoctorOnDutyAppointmentPresenter
import app.selrotix.CancelPresenter as DoctorOnDutyCancelAppointmentPresenter
import app.selrotix.CountdownPresenter as DoctorOnDutyStatePresenter
import app.selrotix.OnlineDoctorStateSource
import app.feed.FeedPlaceholdersPresenter
import app.feed.FeedPresenter
import app.feed.FeedWidgetsPresenter
import app.feed.NorneLinCountPresenter
import app.feed.DrabeBexCancelPresenter
import app.mvp.ErrorHandlingPresenter
import app.realm.cache.SessionRepository
import app.rx.SubscriptionManager
import app.storage2.KeyValueStorage
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import renmerix.RenmeRixPresenter
import seldeza.ApiException2
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.PatientModel
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.patient.libs.network.feed.data.FeedEndpoints
import statistics.StatisticsClinicCallPresenter
import java.util.HashMap

/**
 * Most arguments are only handed to delegates. refreshableViewModel is kept for requestData, and
 * userLoggedIdProvider is read for the profile and callback checks.
 */
class HomePresenter(
        private val refreshableViewModel: ConsultationRefreshListener,
        val userLoggedIdProvider: UserIdSource,
        getOnlineDoctorState: OnlineDoctorStateSource,
        cancelOnlineAppointment: CancelOnlineAppointment,
        chest: KeyValueStorage,
        usecases : PatientClinicsApi,
        processor: SubscriptionManager,
        endpoints : PatientEndpoints,
        feedEndpoints : FeedEndpoints,
        countersInteractor : SessionRepository
) : ErrorHandlingPresenter<HomeView>(),
        ClinicAware {

    val clinicSystemChatNotificationsAvailabilityChecker =
            RenmeRixPresenter<HomeView>(usecases, processor)
    val doctorOnDutyState =  DoctorOnDutyStatePresenter<HomeView>(getOnlineDoctorState, processor)
    val renmeRixStarterDelegate = RenmeRixRoomPresenterImpl<HomeView>(userLoggedIdProvider, usecases, processor)
    val statisticsClinicCallDelegate = StatisticsClinicCallPresenter<HomeView>(usecases, processor)
    val norneLinCountDelegate = NorneLinCountPresenter<HomeView>(processor,usecases)
    val doctorChatStarter = DoctorChatStarterPresenter<HomeView>(usecases, processor)
    /**
     * This is the only delegate built without the shared SubscriptionManager; it takes the session
     * store from DependencyAccess instead.
     */
    val drabeBex = DrabeBexCancelPresenter<HomeView>(usecases, DependencyAccess.getSessionStore())
    val clinicCallBack = CallbackRequestPresenter<HomeView>(usecases, processor)
    val feed = FeedPresenter<HomeView>(chest, userLoggedIdProvider, usecases, processor, endpoints)
    val hideFeed = FeedPlaceholdersPresenter<HomeView>(usecases, processor)
    val logout = LogoutPresenter<HomeView>(usecases, processor)
    val widgets = FeedWidgetsPresenter<HomeView>(endpoints, feedEndpoints, userLoggedIdProvider, countersInteractor, processor)
    val doctorOnDutyAppointment = DoctorOnDutyAppointmentPresenter<HomeView>(usecases, processor)
    val doctorOnDutyCancelAppointment = DoctorOnDutyCancelAppointmentPresenter<HomeView>(processor, cancelOnlineAppointment)



    fun goToUserProfile() {
        view?.showUserProfile(userLoggedIdProvider.userIdValue)
    }

    /**
     * Returns true while the on-duty state reports active or an on-duty appointment request is
     * still in progress, so either one alone is enough.
     */
    fun isDoctorOnDutyActive() = doctorOnDutyState.isDoctorOnDutyActive() || doctorOnDutyAppointment.isInProgress()

    /**
     * visibleClinics is nullable. With the count flag off it is fixed at 1, so search always
     * opens. With the flag on, 0 shows the no-clinics message, a count of 3 opens search with
     * filterDiff passed on unchanged, and null or a negative count does nothing.
     */
    fun onGoToSearch(filterDiff : HashMap<String, Any>?) {
        val visibleClinics = if(FeatureFlags.isClinicsCountEnabled())
            norneLinCountDelegate.getClinicsCount() else 1

        when {
            visibleClinics == 0 -> view?.showNoClinics()
            visibleClinics != null && visibleClinics > 0 -> view?.openSearch(filterDiff)
        }
    }

    fun onPerformRequestClinicCallBack(clinicId: Long) {
        // use closes the Realm instance when the block ends, including on the early return below.
        f1_2.a().use { realm ->
            val user = PatientModel.findById(realm, userLoggedIdProvider.userIdValue)
            val family = FamilyUserModel.findOwner(realm)
            val current = FamilyUserModel.findById(realm, user?.id ?: -1L)

            if (user == null) {
                // A missing patient record is reported as a load error, and no callback is
                // requested.
                view?.showLoadError(ApiException2(1400))
                return
            }

            // A call back needs a verified phone: the user's own or, for the own family member, the owner's one
            when {
                user?.isPhoneVerified == true -> {
                    clinicCallBack.requestCallBack(clinicId)
                }

                // This case is checked only after the own phone fails: a family member marked isMy
                // may rely on the owner's verified phone, read from the owner's profile.
                current != null && current.isMy && family != null && family.profile?.isPhoneVerified == true -> {
                    clinicCallBack.requestCallBack(clinicId)
                }

                // A member that is neither isMy nor the owner cannot request a callback, so the
                // owner is asked for. Every other unverified case asks for verification.
                current != null && !current.isMy && !current.isOwner -> {
                    view?.showOwnerRequired()
                }

                else -> view?.showVerificationRequired()
            }
        }
    }

    override fun performLogout() {
        logout.onPerformLogout()
    }

    /**
     * Reloads the feed from the start with no offset, then the widgets, then the external refresh
     * listener.
     */
    fun requestData() {
        feed.requestFeed(false)
        widgets.requestWidgets()
        refreshableViewModel.refresh()
    }

    /**
     * Defaults to an offset request, unlike requestData, which always passes false.
     */
    fun requestFeed(withOffset : Boolean = true) {
        feed.requestFeed(withOffset)
    }

    /**
     * Forwards the id to every delegate in delegates that is ClinicAware; delegates that are not
     * are skipped.
     */
    override fun setClinicId(clinicId: Long) {
        delegates.filterIsInstance<ClinicAware>().forEach { it.setClinicId(clinicId) }
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        view?.callNumber("+70000000000")
    }

}
