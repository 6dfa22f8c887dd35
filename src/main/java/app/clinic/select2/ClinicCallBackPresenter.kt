/*
 * Decides which phone-verification outcome to show before a clinic callback is requested. It reads
 * the logged-in patient, the family owner and the matching family member from one realm that is
 * closed when the block ends, then calls exactly one of the three view methods. It also holds two
 * delegates, a chat-room presenter and a callback-request presenter, built when the presenter is
 * created.
 */
package app.clinic.select2

import app.bootstrap.DependencyAccess
import app.clinic.ui3.CallbackRequestPresenter
import app.clinic.ui3.RenmeRixRoomPresenterImpl
import app.clinic.ui3.RenmeRixRoomView
import app.mvp.DelegatingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.PatientClinicsApi
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.PatientModel

class ClinicCallBackPresenter(
        val userLoggedIdProvider: UserIdSource,
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : DelegatingPresenter<ClinicCallBackView>() {

    val chatStarterDelegate = RenmeRixRoomPresenterImpl<RenmeRixRoomView>(
            userLoggedIdProvider,
            DependencyAccess.settingsStore,
            DependencyAccess.sessionStore
    )
    /**
     * The usecases and processor constructor arguments reach only this delegate.
     */
    val clinicCallBackDelegate = CallbackRequestPresenter<ClinicCallBackView>(usecases, processor)

    fun onPerformRequestClinicCallBack() {
        f1_2.a().use { realm ->
            val loggedInUserModel = PatientModel.findById(realm, userLoggedIdProvider.userIdValue)
            val owner = FamilyUserModel.findOwner(realm)
            // The patient is the family-member record with the logged-in patient's id, and it may
            // be absent.
            val patient = FamilyUserModel.findById(realm, loggedInUserModel?.id ?: -1)
            // Без профиля текущего пользователя ничего не показываем
            if (loggedInUserModel == null) return@use
            // For example, an unverified user whose record isMy while the owner's phone is
            // verified gets showClinicCallAllowed. An unverified user on someone else's non-owner
            // profile gets showOwnerOnlyMessage.
            when {
                // Номер пользователя не подтверждён,
                // и подтверждённого номера владельца тоже нет
                loggedInUserModel?.isPhoneVerified != true
                        && (patient == null || !(patient.isMy && owner?.profile?.isPhoneVerified == true)) ->
                    when {
                        // Свой профиль или владелец:
                        // предлагаем подтвердить номер
                        (patient == null || patient.isMy || patient.isOwner) -> view?.showPhoneVerificationPrompt()
                        // Чужой профиль, не являющийся владельцем
                        else -> view?.showOwnerOnlyMessage()
                    }
                // Номер пользователя или владельца подтверждён
                else -> view?.showClinicCallAllowed()
            }
        }
    }
}
