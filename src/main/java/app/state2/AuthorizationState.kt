/*
 * Pairs a token with a loading flag; initial() uses OAuthToken.empty() and loading false.
 */
package app.state2

import app.payment6.OAuthToken

data class AuthorizationState(
    val token: OAuthToken,
    val loading: Boolean,
) {
    companion object {
        fun initial() = AuthorizationState(OAuthToken.empty(), false)
    }
}
