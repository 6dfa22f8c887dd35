package esia2

import app.bootstrap.AppInjector
import app.mvp.BasePresenter
import app.mvp.TaggedPresenter2
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.PatientClinicsApi

/**
 * The settings rows: the sharing, FAQ and feedback rows follow the app config, the others are
 * always shown. The profile row opens the logged-in user's profile.
 */
class UserSettingsPresenter<View : UserSettingsView>(
    private val userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : BasePresenter<View>(processor), TaggedPresenter2<View> {

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        val config = AppInjector.jsonConfig
        view?.apply {
            showProfileButton(true)
            showTimezoneButton(true)
            showFamilyButton(true)
            showSecurityButton(true)
            showNotificationsButton(true)
            showDoctorsPrivacyButton(config.isDoctorSharingEnabled)
            showClinicsPrivacyButton(config.isClinicSharingEnabled)
            showFaqButton(config.isShowFaq)
            // The flag chooses what the row opens (the feedback form or the help desk), not whether it shows.
            showFeedbackButton(true)
            showUserAgreementButton(true)
            showLogoutButton(true)
        }
    }

    fun openProfile() {
        view?.openPatientProfile(userLoggedIdProvider.userIdValue)
    }
}
