/*
 * Runs authorization through an SDK activity-result contract and turns each outcome into store
 * actions, navigation and analytics events. Two launchers share one contract. The SDK launcher
 * submits a token or falls back to the payment screen. The OAuth launcher first stores or clears
 * the token, then dispatches a received token or a retry. restoreSession replays a stored token
 * through the OAuth handler without tracking it; with no stored token it fires an exit event and
 * logs an authorization request. The launchers must be registered before the caller starts, as the
 * activity result API requires.
 */
package app.viewmodels

import android.app.Application
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import analytics.events.AnalyticsEvent
import analytics.events.EventHandler
import app.core.SingleLiveEvent
import app.issue.action.Refresh
import app.issue.action.Retry
import app.issue.action.TokenReceived
import app.issue.action.TokenSubmitted
import app.navigation5.AppScreen
import app.navigation5.CommandBuffer
import app.payment6.OAuthToken
import app.sdk.SdkResultContract
import app.state2.AuthorizationState
import app.state2.CheckoutStateHolder
import app.storage.TokenStorage
import app.store.Store
import auth.login.AuthSdk

internal class AuthViewModel
internal constructor(
    application: Application,
    val store: Store,
    private val router: CommandBuffer,
    private val metrica: EventHandler,
    private val authSdk: AuthSdk,
    private val oAuthTokenStorage: TokenStorage<OAuthToken>,
): BaseViewModel(application) {

    // Authorization result paired with whether it came back from the SDK flow
    class AuthPayload(val result: Result<OAuthToken?>, val fromSDK: Boolean)

    // A getter, so each read returns the store's current state holder.
    val authData: CheckoutStateHolder
        get() = store.state

    // Emits the loading flag of the authorization state only when it changes. It is bound once, at
    // construction, to the authorization LiveData of the holder present at that time.
    val authorized = authData.authorization.map(AuthorizationState::loading)
        .distinctUntilChanged()

    // Private so that only this class can fire exits; observers get it as plain LiveData through
    // exitEvents.
    private val exitEvent = SingleLiveEvent<Unit>()

    val exitEvents: LiveData<Unit>
        get() = exitEvent

    // Results are tracked and then handled as submitted tokens. Unlike the OAuth launcher, this
    // path never writes to token storage.
    fun registerSdkLauncher(activityResultCaller: ActivityResultCaller): ActivityResultLauncher<Set<String>> =
        activityResultCaller.registerForActivityResult(SdkResultContract { authSdk }) { result ->
            handleSdkPayload(payload = AuthPayload(result = result, fromSDK = true))
        }

    fun registerOAuthLauncher(activityResultCaller: ActivityResultCaller): ActivityResultLauncher<Set<String>> =
        activityResultCaller.registerForActivityResult(SdkResultContract { authSdk }) { result ->
            if (result.isSuccess) {
                // A success with a null token clears storage, so a later restoreSession finds
                // nothing. A failure leaves storage untouched.
                saveToken(result.getOrNull())
            }

            handleOAuthPayload(payload = AuthPayload(result = result, fromSDK = true))
        }

    // A success with a token dispatches TokenSubmitted and then Refresh. A success with a null
    // token, or any failure, navigates to the payment screen.
    private fun handleSdkPayload(payload: AuthPayload) {
        if (payload.fromSDK) trackResult(payload.result)

        val result = payload.result

        if (result.isSuccess) {
            val oAuthToken = result.getOrNull()

            if (oAuthToken != null) {
                store.dispatchAction(action = TokenSubmitted(token = oAuthToken))
                store.dispatchAction(action = Refresh)
            } else router.navigateTo(screen = AppScreen.PaymentScreen)
        }

        // A Result holds an exception only when it failed, so this check and the success branch
        // never both run.
        if (result.exceptionOrNull() != null) router.navigateTo(screen = AppScreen.PaymentScreen)
    }

    // Has the same shape as handleSdkPayload, but dispatches TokenReceived instead of
    // TokenSubmitted and dispatches Retry instead of navigating.
    private fun handleOAuthPayload(payload: AuthPayload) {
        if (payload.fromSDK) trackResult(payload.result)

        val result = payload.result

        if (result.isSuccess) {
            val oAuthToken = result.getOrNull()

            if (oAuthToken != null) {
                store.dispatchAction(action = TokenReceived(token = oAuthToken))
                store.dispatchAction(action = Refresh)
            } else store.dispatchAction(action = Retry)
        }

        if (result.exceptionOrNull() != null) store.dispatchAction(action = Retry)
    }

    // A failure, a null token, or a token whose value is null all count as cancelled. Only a token
    // with a non-null value counts as granted.
    private fun trackResult(result: Result<OAuthToken?>) {
        val analyticsEvent = when {
            result.exceptionOrNull() != null -> AnalyticsEvent.AuthorizationHappenedCancelledEvent
            else -> {
                val payload = result.getOrNull()

                if (payload?.value != null) AnalyticsEvent.AuthorizationHappenedGrantedEvent
                else AnalyticsEvent.AuthorizationHappenedCancelledEvent
            }
        }

        metrica.handleEvent(event = analyticsEvent)
    }

    // A stored token is wrapped as a successful result with fromSDK false, so the OAuth handler
    // runs without sending an analytics event.
    fun restoreSession() {
        val token = oAuthTokenStorage.get()

        if (token != null) Result.success(value = token).let {
            handleOAuthPayload(payload = AuthPayload(result = it, fromSDK = false))
        }
        else {
            // With no stored token, observers are told to exit and the authorization request is
            // recorded.
            exitEvent.call()

            metrica.handleEvent(event = AnalyticsEvent.AuthorizationRequestedEvent)
        }
    }

    // Storage mirrors the latest successful OAuth result: a token replaces the stored one, and
    // null clears it.
    private fun saveToken(oAuthToken: OAuthToken?) {
        if (oAuthToken != null) oAuthTokenStorage.save(value = oAuthToken)
        else oAuthTokenStorage.clear()
    }
}
