/*
 * Groups the delegates behind the archive feed screen, all built from the same data access object
 * and subscription manager, and exposes them as public fields the fragment calls directly.
 * setClinicId passes one clinic id to every inherited delegate that is ClinicAware, so clinic
 * actions share a single id. onPerformRequestClinicCallBack reads the patient and family records
 * to choose between requesting a callback, opening phone editing, or telling a family member that
 * the owner has no phone. The remaining methods hand off to the user id source or the logout
 * delegate.
 */
package feed.archive

import app.chat3.DoctorChatStarterPresenter
import app.clinic.ui3.CallbackRequestPresenter
import app.clinic.ui3.RenmeRixRoomPresenterImpl
import app.clinic2.ClinicAware
import seldeza.ApiException2
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import statistics.StatisticsClinicCallPresenter
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import feed2.FeedListPresenter
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.PatientModel

/**
 * Presenter для поддержки экрана ленты событий
 *
 * @param userLoggedIdProvider провайдер идентификаторов пользователей
 * @param usecases набор кейсов для доступа к данным
 * @param processor процессор подписок
 */
class FeedArchivePresenter(
    private val userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
)
    : ErrorHandlingPresenter<FeedArchiveView>(), ClinicAware {

    // /region Delegates

    val feedHistoryDelegate: FeedListPresenter<FeedArchiveView> = FeedListPresenter(usecases, processor)

    val doctorChatStarterDelegate: DoctorChatStarterPresenter<FeedArchiveView> = DoctorChatStarterPresenter(usecases, processor)

    val renmeRixStarterDelegate: RenmeRixRoomPresenterImpl<FeedArchiveView> = RenmeRixRoomPresenterImpl(userLoggedIdProvider, usecases, processor)

    val clinicCallBackDelegate: CallbackRequestPresenter<FeedArchiveView> = CallbackRequestPresenter(usecases, processor)

    val statisticsClinicCallDelegate: StatisticsClinicCallPresenter<FeedArchiveView> = StatisticsClinicCallPresenter(usecases, processor)

    val logoutDelegate: LogoutPresenter<FeedArchiveView> = LogoutPresenter(usecases, processor)

    //endregion

    /**
     * Навигация в профиль
     */
    fun goToUserProfile() {
        // Always opens the logged-in user's profile, whatever profile was being viewed.
        view?.openUserProfile(userLoggedIdProvider.userIdValue)
    }

    /**
     * запрос колбека через два стула
     */
    fun onPerformRequestClinicCallBack(clinicId: Long) {
        // Records read inside use come from the object returned by f1_2.a(), which is closed when
        // the block ends, so none of them are kept beyond it.
        f1_2.a().use {
            val patient = PatientModel.findById(it, userLoggedIdProvider.userIdValue)
            val familyUser = FamilyUserModel.findOwner(it)
            val primaryFamilyUser = FamilyUserModel.findById(it, patient?.id ?: -1)
            // This shows error 1400 and returns, so the when below does not run.
            if (patient == null) {
                view?.showLoadError(ApiException2(1400))
                return
            }
            when {
                // Decision trace: a verified patient phone requests the callback at once.
                // Otherwise, a family record of the user's own (isMy) plus an owner with a
                // verified phone also requests it. A missing record, one's own, or an owner's
                // record opens phone editing. Any other family member gets the owner-phone
                // message.
                patient?.isPhoneVerified != true -> {
                    when {
                        primaryFamilyUser != null && primaryFamilyUser.isMy &&
                            familyUser != null && familyUser.profile?.isPhoneVerified == true -> {
                            // У текущего пользователя телефон пустой. ИТ - владелец ->
                            // Автоматически делаем запрос на перезвона.
                            clinicCallBackDelegate.requestCallBack(clinicId)
                        }
                        primaryFamilyUser == null || primaryFamilyUser.isMy ||
                            primaryFamilyUser.isOwner -> view?.openPhoneEdit()
                        else -> {
                            // Член семьи, не являющийся владельцем
                            view?.showOwnerPhoneEmpty()
                        }
                    }
                }
                else -> clinicCallBackDelegate.requestCallBack(clinicId)
            }
        }
    }

    /**
     * Выполнить выход из профиля
     */
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setClinicId(clinicId: Long) {
        // Only the delegates that implement ClinicAware are updated; the rest are skipped.
        delegates.forEach {
            if (it is ClinicAware) {
                it.setClinicId(clinicId)
            }
        }
    }

}
