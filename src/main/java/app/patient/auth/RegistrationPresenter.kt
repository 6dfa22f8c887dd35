/*
 * Drives patient registration. register checks the login and starts usecases.registerUser, and the
 * resulting PatientAuthResponseModel arrives in onNext, which records the user id and token.
 * onComplete then reads that user from Realm by the stored id and either opens onboarding or
 * reports an error, so onNext must run before onComplete. continueRegistration reuses the same two
 * steps for a response obtained elsewhere. Binding a view clears the stored auth token, and
 * viewIsReady tells the view which registration methods to offer.
 */
package app.patient.auth

import app.bootstrap.AppInjector
import app.mvp.BaseLoadPresenter
import app.mvp.CaptchaView
import app.mvp.mapError
import app.rx.SubscriptionManager
import app.storage2.KeyValueStorage
import app.user.MutableUserIdSource
import chat2.AuthRepository
import seldeza.ApiException2
import seldeza.DefaultErrorHolder
import app.socket2.CardFieldErrors.codeOf
import io.realm.f1_2
import kotlin.properties.Delegates
import me.ondoc.data.models.PatientModel
import me.ondoc.data.models.response.PatientAuthResponseModel
import me.ondoc.platform.config.RegistrationMethod

class RegistrationPresenter<View : RegistrationView>(
        private val chest: KeyValueStorage,
        private val usecases: AuthRepository,
        private val userLoggedIdStore: MutableUserIdSource,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, PatientAuthResponseModel>(processor), TaggedRegistration<View> {

    /**
     * Set by startRegistration or continueRegistration; reading it earlier throws
     * IllegalStateException, so showLoginAlreadyUsed depends on one of them having run.
     */
    var login: String by Delegates.notNull()
        private set

    /**
     * Errors other than ApiException2, and ApiException2 values not matched below, go to the base
     * handling unchanged.
     */
    override fun showError(error: Throwable) {
        if (error !is ApiException2) {
            super.showError(error)
            return
        }
        // Duplicate email and duplicate phone lead to the same result: the login screen, prefilled
        // with the login that was tried.
        if (error.errorName == "user.email_already_used") {
            showLoginAlreadyUsed()
        } else if (error.errorName == "user.phone_already_used") {
            showLoginAlreadyUsed()
        } else if (error.errorCode == codeOf(DefaultErrorHolder)) {
            observableId = -1
            chest.put("consts::show_first_time_boarding", "is_production")
            super.showError(ApiException2(1500))
        } else {
            super.showError(error)
        }
    }

    /**
     * Returns null when no view is bound; otherwise shows the login screen and ends the loading
     * state begun in startRegistration.
     */
    fun showLoginAlreadyUsed() = view?.let {
        it.showLogin(login)
        it.onLoadComplete()
    }

    fun onCaptchaRequired(cause: Throwable, onCaptchaPassed: () -> Unit) {
        // The cause is converted with mapError, then passed to handleError together with
        // onCaptchaPassed.
        handleError(mapError(cause), onCaptchaPassed)
    }

    override fun onNext(result: PatientAuthResponseModel) {
        // Only id and token are stored here, unlike the Esia login flow; a response without a user
        // stores id -1.
        val id = result.user?.id ?: -1L
        val token = result.token

        userLoggedIdStore.userId = id
        chest.putLong("consts::owner_user_id", id)
        chest.putString("consts::auth_token", token)
    }

    fun register(login: String) {
        // An empty login is rejected without any request; a blank string such as " " is not empty
        // and still goes through.
        if (login.isEmpty()) {
            view?.showLoadError(ApiException2(1002))
            return
        }
        startRegistration(login)
    }

    fun startRegistration(login: String) {
        view?.onLoadStart()
        // The login is saved before subscribing so that error handling can read it; the
        // subscription id is kept in observableId.
        this.login = login
        observableId = subscribe(usecases.registerUser(login), this)
    }

    /**
     * Takes over a registration that the sign-in screen's model already made: keeps its session as
     * onNext does and finishes as onComplete does.
     */
    fun continueRegistration(login: String, data: PatientAuthResponseModel) {
        this.login = login
        onNext(data)
        onComplete()
    }

    override fun bind(view: View) {
        super.bind(view)
        // Every bind discards the stored auth token, so a token written before this binding is not
        // kept.
        chest.remove("consts::auth_token")
    }

    override fun onComplete() {
        super.onComplete()
        // use closes the Realm instance when the block ends, including when the rethrow below
        // propagates.
        f1_2.a().use { realm ->
            try {
                realm.beginTransaction()
                // The id here is the one onNext stored; if no PatientModel matches it, the error
                // branch runs.
                val user: PatientModel? = PatientModel.findById(realm, userLoggedIdStore.userIdValue)

                if (user == null) {
                    observableId = -1L
                    // The error is raised inside the open transaction, which is still committed
                    // afterwards unless onError throws.
                    onError(ApiException2(1400))
                } else {
                    val mandatory = user.isForcedPasswordChange
                    chest.putBoolean("consts::clinics_onboarding_step", true)
                    // The stored login is the user's email from Realm, not the string passed to
                    // register.
                    chest.putString("consts::user_login", user.email)
                    view?.openOnboarding()
                }
                // Commits in both branches, including after the error path.
                realm.commitTransaction()
            } catch (e: Throwable) {
                // Roll back a transaction left open by the failure
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                // Rethrowing after the rollback passes the failure on to the caller.
                throw e
            }
        }
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // The telemed feature flag takes precedence over the config. With the allowed-only
        // setting, Email and Phone give AllMethods, Email alone gives EmailOnly, and Phone alone
        // or neither gives TelemedRegistration.
        view?.setRegistrationMethod(
                when {
                    AppInjector.getAppFeatures().isTelemedRegistration -> RegistrationView.RegistrationMethodOption.TelemedRegistration

                    jsonConfig.showOnlyAllowedRegistrationMethods -> {
                        val emailAllowed = jsonConfig.registrationMethods.contains(RegistrationMethod.Email)
                        val phoneAllowed = jsonConfig.registrationMethods.contains(RegistrationMethod.Phone)
                        when {
                            emailAllowed && phoneAllowed -> RegistrationView.RegistrationMethodOption.AllMethods
                            emailAllowed -> RegistrationView.RegistrationMethodOption.EmailOnly
                            else -> RegistrationView.RegistrationMethodOption.TelemedRegistration
                        }
                    }

                    else -> RegistrationView.RegistrationMethodOption.AllMethods
                }
        )
    }
}
