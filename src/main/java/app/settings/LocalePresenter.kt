/*
 * Pairs the profile list presenter, imported under an alias because it shares this class's name,
 * with a logout presenter. performLogout only forwards to the logout delegate.
 */
package app.settings

import app.language.LanguageStore
import app.mvp.ErrorHandlingPresenter
import app.profile.LocalePresenter as LocaleListPresenter
import app.profile.LocaleView
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class LocalePresenter(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager,
        mutableLocaleProvider: LanguageStore
) : ErrorHandlingPresenter<Any>() {

    val listDelegate = LocaleListPresenter<LocaleView>(processor, mutableLocaleProvider)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
