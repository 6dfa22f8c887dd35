/*
 * Loads the owner's profile through a request, stores each emitted number as the logged-in user
 * id, and fills the view from the owner record in Realm. Fields are filled from the local record
 * when the view is ready, on refresh and after each completed load, so stored data appears before
 * the request ends. A refresh before start only sets a flag, and start runs the pending load once
 * the request is idle. The Realm instance is closed in destroy.
 */
package presentation

import app.realm.cache.CountProvider
import app.format.PhoneFormatter
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.request
import app.rx.RequestState
import app.rx.SubscriptionManager
import app.security2.IssuerState
import app.user.MutableUserIdSource

public abstract class ProfilePresenter<View : ProfileView>(
    private val userLoggedIdStore: MutableUserIdSource,
    private val usecases: CountProvider,
    processor: SubscriptionManager,
) : BaseSingleObservableRxPresenter<View, Any>(processor), ProfileContract<View> {

    override fun onComplete() {
        super.onComplete()

        fillProfileFields()
        view?.hideLoading()
    }

    override fun onNext(result: Any) {
        // Each emitted item must be a Number; its long value becomes the stored user id.
        saveUserId((result as Number).toLong())
    }

    override fun showError(error: Throwable) {
        view?.showError(error)
    }

    private fun loadProfile() {
        view?.showProfileLoading()
        // The cast to Any lets the profile stream match this presenter's Any result type.
        addSubscription(request(usecases.getUserProfile().cast(Any::class.java), this))
    }

    override fun subscribe() {
        view?.showProfileLoading()
        subscribe(getObservableId(), this)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        fillProfileFields()

        // Only the first start loads from the network; later view-ready calls just refill the
        // fields from the local record.
        if (isFirstStart) {
            loadProfile()
        }
    }

    public open fun refresh() {
        fillProfileFields()
        // The load is postponed until start() when the presenter is not running yet.
        if (!isStarted) {
            pendingProfileLoad = true
        } else {
            loadProfile()
        }
    }

    public open fun updateFreezeType() {
        // Does nothing when no owner or profile is stored.
        FamilyUserModel.findOwner(realm)?.profile?.let {
            view?.showFreezeType(IssuerState.fromFreezeAfterMonths(it.freezeAfterMonths))
        }
    }

    public open fun openEmailChange() {
        view?.openEmailChange()
    }

    public open fun openPasswordChange() {
        view?.openPasswordChange()
    }

    public open fun openPhoneChange() {
        view?.openPhoneChange()
    }

    public open fun openSessions() {
        view?.openSessions()
    }

    public open fun openDocuments() {
        view?.openDocuments()
    }

    public open fun openTorroRio() {
        view?.openTorroRio()
    }

    public open fun openSupport() {
        view?.openSupport()
    }

    public open fun saveUserId(result: Long) {
        userLoggedIdStore.userId = result
    }

    public fun fillProfileFields() {
        FamilyUserModel.findOwner(realm)?.profile?.let {
            view?.run {
                setEmail(it.email.orEmpty())
                setPhone(PhoneFormatter.formatPhone(it.phone).orEmpty())
                // A missing two-factor flag is shown as disabled.
                setTwoFactorAuthEnabled(it.twoFactorAuth ?: false)
                // Verified only when both flags are true; a null flag counts as unverified.
                setVerificationStatus(it.isEmailVerified == true && it.isPhoneVerified == true)
                setFreezeStatus(IssuerState.fromFreezeAfterMonths(it.freezeAfterMonths))
            }
        }
    }

    private var pendingProfileLoad: Boolean = false
    private val realm: Realm by f1_2.b()

    override fun start() {
        super.start()
        // The load runs only while the request is idle, so a running load is not started twice;
        // otherwise the flag stays set for a later start.
        if (pendingProfileLoad && getState(getObservableId()) == RequestState.IDLE) {
            pendingProfileLoad = false
            loadProfile()
        }
    }

    override fun destroy() {
        // Releases the Realm instance this presenter holds before the base class teardown.
        realm.close()

        super.destroy()
    }
}
