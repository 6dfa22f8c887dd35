/*
 * Sends the cached profile state, then fetches a fresh profile through the module callback; a
 * loading flag, reset on success or error, keeps to one fetch at a time.
 */
package payment.session

import app.payment6.OAuthToken
import app.payment6.PaymentOption.DrawablePaymentOption
import app.payment6.PaymentOption.UrlPaymentOption
import checkout.ui.ProfileBinder.ProfileState
import image.loader.ConfigModule
import state.ExpiredState
import state.isExpired

/**
 * Загрузчик профиля пользователя.
 *
 * @property loader загрузчик профиля.
 * @property authTokenStorage стейт с кэшом токена авторизации.
 */
internal class ProfileLoader(private val loader: ConfigModule,
                             private val authTokenStorage: ExpiredState<OAuthToken>) {

    /**
     * This flag is cleared only in ProfileCallback, and while it is set, load calls do nothing,
     * not even send the cached state.
     */
    private var loading: Boolean = false

    /**
     * Отдает текущий профиль и запускает загрузку, если она еще не идет и токен не истек.
     */
    fun load(callback: (ProfileState) -> Unit) {
        if (!loading && !authTokenStorage.isExpired) {
            loading = true;
            // Cached state goes first, and a successful fetch then sends a second ProfileData to
            // the same callback.
            emitState(callback)
            fetchProfile(callback)
        }
    }

    private fun fetchProfile(callback: (ProfileState) -> Unit) {
        loader.loadProfile(ProfileCallback(callback))
    }

    private fun emitState(callback: (ProfileState) -> Unit) {
        val data = loader.currentProfile()
        // Only DrawablePaymentOption gives ProfileData; null and UrlPaymentOption map to
        // EmptyState.
        when (data) {
            null -> ProfileState.EmptyState
            is DrawablePaymentOption -> ProfileState.ProfileData(profile = data, isSplit = true)
            is UrlPaymentOption -> ProfileState.EmptyState
        }.also(callback)
    }

    private inner class ProfileCallback(private val callback: (ProfileState) -> Unit) : ConfigModule.Callback {

        override fun onProfile(profile: DrawablePaymentOption) {
            callback(ProfileState.ProfileData(profile, isSplit = true))
            loading = false
        }

        /**
         * No state is sent on error; resetting the flag lets a later load retry.
         */
        override fun onError(error: Throwable) {
            loading = false
        }
    }
}
