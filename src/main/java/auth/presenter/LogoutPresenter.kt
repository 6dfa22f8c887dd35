/*
 * Logs the user out through the repository and reports progress only to views that implement
 * LogoutAware. The logout path records whether PIN data should be cleared and which owner it
 * belongs to before starting the request. On completion the context component is destroyed and the
 * PIN storage is cleared for that owner if requested.
 */
package auth.presenter

import app.bootstrap.AppInjector
import app.bootstrap.chest
import app.bootstrap.contextLazy
import app.mvp.BaseSingleObservableRxPresenter
import app.prefs.ownerUserIdProperty
import app.realm.cache.AuthRepository
import app.rx.SubscriptionManager
import app.security.PinCodeStorage
import kotlin.Unit
import org.koin.core.component.get

class LogoutPresenter<View>(
        private val usecases: AuthRepository,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor),
        LogoutContract<View> {

    /**
     * Set by logout; read only in onComplete.
     */
    private var clearPinCode: Boolean = false
    /**
     * Captured before the request so onComplete still knows the owner after the component is
     * destroyed; reset to null after use, so a repeated completion clears nothing.
     */
    private var ownerUserId: Long? = null

    val currentOwnerUserId: Long by ownerUserIdProperty(AppInjector.appComponentLazy.chest())

    /**
     * Passes false, so stored PIN data is kept.
     */
    override fun onPerformLogout() {
        logout(false)
    }

    /**
     * Only ends the loading state; the error itself is not shown.
     */
    override fun showError(error: Throwable) {
        (view as? LogoutAware)?.onLoadingComplete()
    }

    override fun subscribe2() {
        (view as? LogoutAware)?.onLogoutStarted()
        observe(observableTag(), this)
    }

    override fun onNext(result: Unit) {
    }

    /**
     * Example: logout(true) while the owner is 42 makes onComplete clear the stored PIN data for
     * 42.
     */
    fun logout(clearPincode: Boolean) {
        (view as? LogoutAware)?.onLogoutStarted()
        this.clearPinCode = clearPincode
        ownerUserId = currentOwnerUserId

        subscribeFlowable(subscribeWith(usecases.logout(), this))
    }

    override fun onComplete() {
        super.onComplete()

        val coreCompanent = AppInjector.appComponentLazy.contextLazy()
        coreCompanent.destroy()

        // Obtained through Koin after the component above has been destroyed.
        val pinCodeStorage: PinCodeStorage = get()

        ownerUserId?.let { userId ->

            if (clearPinCode) {
                pinCodeStorage.clearStoredData(userId)
            }
            ownerUserId = null
        }
        (view as? LogoutAware)?.onLoadingComplete()
    }
}
