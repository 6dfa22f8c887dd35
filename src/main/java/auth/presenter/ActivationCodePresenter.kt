/*
 * Runs the account-activation code step for the stored owner user. When the view is ready, it
 * opens code input with the user's email as the hint, or with the phone if there is no email, and
 * sets the "consts::confirm_code_step" flag in storage. confirmCode sends the code to
 * activateUserByCode on IO schedulers. On success the presenter logs analytics, clears the flag
 * and opens either the main screen or the password change screen, depending on the user's
 * forced-change flag. Errors are reported to analytics and end the loading state.
 */
package auth.presenter

import analytics.Analytics
import app.bootstrap.DependencyAccess
import app.mvp.BaseLoadPresenter
import app.mvp.subscribeWith
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import app.storage2.KeyValueStorage
import io.realm.Realm
import io.realm.f1_2
import kotlin.Lazy
import me.ondoc.data.models.PatientModel
import me.ondoc.data.models.UserModel
import me.ondoc.patient.data.PatientEndpoints
import app.prefs.ownerUserIdProperty

class ActivationCodePresenter<View : ActivationCodeView>(
    private val chest: KeyValueStorage,
    processor: SubscriptionManager
) : BaseLoadPresenter<View, Unit>(processor), TaggedCodeView<View> {

    /**
     * Realm handle opened on first use of value and closed in destroy.
     */
    private val realm: Lazy<Realm> = f1_2.b()

    /**
     * Read from the key-value storage through the property delegate, so each lookup uses the
     * currently stored owner id.
     */
    private val ownerUserId: Long by ownerUserIdProperty(chest)

    private val patientEndpoints: PatientEndpoints = DependencyAccess.patientEndpoints()

    fun findUser(realm: Realm, userId: Long): UserModel? {
        return PatientModel.findById(realm, userId)
    }

    fun isEmailLogin(): Boolean {
        val ownerUser = findUser(realm.value, ownerUserId)
        // A missing user, a null email and an empty email all count as a phone login.
        return ownerUser?.email?.isNotEmpty() == true
    }

    private fun getLoginHint(): String {
        return if (isEmailLogin()) {
            // The non-null assertion relies on isEmailLogin having just found a non-empty email
            // for the same user.
            findUser(realm.value, ownerUserId)?.email!!
        } else {
            // When the user or the phone is missing, toString on null produces the text "null".
            PatientModel.findById(realm.value, ownerUserId)?.phone.toString()
        }
    }

    fun isForcedPasswordChange(): Boolean {
        // A user missing from Realm is treated as not needing a forced password change.
        return findUser(realm.value, ownerUserId)?.isForcedPasswordChange ?: false
    }

    override fun subscribe2() {
        view?.onLoadStart()
        resubscribe(getObservableId(), this)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        view?.openCodeInput(
            login = getLoginHint(),
            isEmail = isEmailLogin()
        )
        // Set when the code screen is shown, and reset to false only in onComplete after a
        // successful activation.
        chest.putBoolean("consts::confirm_code_step", true)
    }

    override fun showError(error: Throwable) {
        super.showError(error)
        Analytics.reportEvent(
            "Error view",
            mapOf(
                "error text" to error.message.toString()
            )
        )
        // Ends the loading indicator started by confirmCode or subscribe2 after the base error
        // handling.
        view?.onLoadComplete()
    }

    override fun destroy() {
        realm.value.close()
        super.destroy()
    }

    override fun onNext(result: Unit) {
    }

    override fun onComplete() {
        super.onComplete()
        Analytics.logEvent("Registration code enter success")
        view?.onLoadComplete()
        // The routing reads the forced-change flag at completion time, so it sees whatever Realm
        // holds then.
        if (!isForcedPasswordChange()) {
            view?.openMain()
        } else {
            view?.openChangePassword()
        }
        chest.putBoolean("consts::confirm_code_step", false)
    }

    override fun confirmCode(code: String) {
        view?.onLoadStart()
        val observable = patientEndpoints.activateUserByCode(code)
            .toFlowable<Unit>()
            .withIoSchedulers()
        addSubscription(subscribeWith(observable, this))
    }
}
