/*
 * Connects an Android screen to a shared Store, a CommandBuffer router and an analytics
 * EventHandler. Launch parameters are read from an Intent or restored from a Bundle, and one of
 * those must run before launchParams or saveState is used. Order-details validation and user-card
 * loading LiveData are merged into one ready flag. UI callbacks turn into store actions or router
 * commands, and checkout outcomes are reported through router.setResult together with a matching
 * analytics event.
 */
package app.viewmodels

import analytics.events.AnalyticsEvent
import analytics.events.EventHandler
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import app.issue.action.Cleared
import app.issue.action.Close
import app.issue.action.Initialize
import app.issue.action.OpenedFromCards
import app.issue.action.Reset
import app.navigation5.AppScreen
import app.navigation5.CommandBuffer
import app.navigation5.Navigator
import app.payment6.CheckoutRequest2
import app.payment6.PayError
import app.payment6.PaymentCardInfo
import app.store.Store
import app.telnotia.PaymentResult
import vl.LaunchParamsSerializer

internal class MainViewModel(
    application: Application,
    val store: Store,
    private val router: CommandBuffer,
    private val postponeRunner: Postponer,
    private val metrica: EventHandler,
) : BaseViewModel(application) {

    /**
     * Stays null until readParamsFromIntent or restoreParamsFromBundle runs, so the launchParams
     * getter throws through requireNotNull if it is read earlier.
     */
    private var _launchParams: CheckoutRequest2? = null

    val launchParams: CheckoutRequest2
        get() = requireNotNull(_launchParams)

    private val _ready = MediatorLiveData<Boolean>()

    val ready: LiveData<Boolean>
        get() = _ready

    init {
        store.dispatchAction(Initialize)

        // The emitted Boolean is ignored and both store states are re-read, so a change in either
        // source re-evaluates readiness as a whole.
        val updateReadiness: (Boolean) -> Unit = {
            _ready.value = isReadyToCheckout()
        }

        _ready.addSource(store.state.orderDetailsLiveData().map { it.isValidating }, updateReadiness)

        _ready.addSource(store.state.userCardsLiveData().map { it.isLoading }, updateReadiness)

        // Starts as false so observers see a not-ready value before either source has emitted.
        _ready.value = false
    }

    fun onContinueClicked() {
        // Returns early while a navigator is bound, so openCheckout is reached only when the
        // router has none.
        if (router.hasNavigator()) return
        openCheckout()
    }

    fun goBack() {
        router.unbind()
    }

    fun setNavigator(navigator: Navigator) {
        router.bind(navigator)
    }

    fun resetState() {
        // Three separate actions are dispatched in this order: Close, Dismiss, then Cancel.
        store.dispatchAction(Close)
        store.dispatchAction(app.issue.action.Dismiss)
        store.dispatchAction(app.issue.action.Cancel)
    }

    fun readParamsFromIntent(intent: Intent) {
        // The !! throws NullPointerException when the serializer yields null, leaving the earlier
        // value in place.
        _launchParams = LaunchParamsSerializer.fromIntent(intent)!!
    }

    fun restoreParamsFromBundle(bundle: Bundle) {
        _launchParams = LaunchParamsSerializer.fromBundle(bundle)!!
    }

    fun postpone(delay: Long, block: Runnable) {
        postponeRunner.invoke(delay, block)
    }

    fun saveState(bundle: Bundle) {
        // Reads through the launchParams getter, so it throws if the parameters were never set.
        LaunchParamsSerializer.saveToBundle(bundle, launchParams)
    }

    fun setFromCardsList(fromCardsList: Boolean) {
        store.dispatchAction(OpenedFromCards(fromCardsList))
    }

    fun onScreenShown() {
        // Records a Cancelled result and a pay-cancel event each time the screen is shown.
        router.setResult(PaymentResult.Cancelled)
        metrica.handleEvent(AnalyticsEvent.PayCancelEvent.instance)
    }

    override fun onCleared() {
        // The Cleared action is dispatched before the base class clean-up runs.
        store.dispatchAction(Cleared)
        super.onCleared()
    }

    fun onCheckoutError(error: PayError) {
        // The error code is passed as the failure value, and its string form goes into the
        // analytics event.
        router.setResult(PaymentResult.Failure.ValidationFailure(error.code))
        metrica.handleEvent(AnalyticsEvent.PayFailureEvent(error.code.toString()))
    }

    /**
     * Returns false while either store state is still missing, order details are validating or user
     * cards are loading; true only when both states are present and idle.
     */
    fun isReadyToCheckout(): Boolean {
        val orderDetailsState = store.state.orderDetailsLiveData().value
        if (orderDetailsState != null) {
            if (orderDetailsState.isValidating) {
                return false
            }
        } else {
            return false
        }

        val userCardsState = store.state.userCardsLiveData().value
        if (userCardsState != null) {
            if (userCardsState.isLoading) {
                return false
            }
        } else {
            return false
        }

        return true
    }

    fun openCheckout() {
        router.back()
    }

    fun openMain() {
        router.newRootScreen(AppScreen.PaymentScreen)
    }

    fun onCheckoutResult(checkoutResultValue: PaymentCardInfo?) {
        // A null result sets nothing and sends no event.
        if (checkoutResultValue != null) {
            router.setResult(
                PaymentResult.Success(
                    paymentToken = checkoutResultValue.paymentToken,
                    paymentMethod = checkoutResultValue.paymentMethodType,
                    lastFourDigits = checkoutResultValue.lastFourDigits,
                    cardNetwork = checkoutResultValue.cardNetwork
                )
            )
            metrica.handleEvent(AnalyticsEvent.PaySuccessEvent.instance)
        }
    }

    fun onRetry() {
        store.dispatchAction(Reset)
    }

    class Factory(
        private val application: Application,
        private val store: Store,
        private val router: CommandBuffer,
        private val postponeRunner: Postponer,
        private val metrica: EventHandler,
    ) : ViewModelProvider.Factory {

        /**
         * Builds a MainViewModel only when modelClass equals MainViewModel's class, passing the
         * factory's own constructor arguments through unchanged.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return when (modelClass) {
                MainViewModel::class.java -> MainViewModel(
                    application,
                    store,
                    router,
                    postponeRunner,
                    metrica
                )
                else -> null
            } as T
        }
    }
}
