/*
 * Builds optional auth credentials from two nullable strings. Both missing yields success with
 * null, and both present yields credentials. When exactly one is missing, the error is logged and
 * a failure naming the absent field is returned.
 */
package api.model

import app.network3.LoggerRegistry
import app.network3.Result2
import app.network3.failure
import app.network3.isMissing
import app.network3.success

open class AuthCredentials(
    val oauthToken: String,
    val uid: String
) {

    companion object {
        fun create(
            oauthToken: String?,
            uid: String?
        ): Result2<AuthCredentials?> =
            when {
                oauthToken.isMissing() && uid.isMissing() -> success(null)
                // Because the both-missing case is handled above, reaching this branch means only
                // the token is absent.
                oauthToken.isMissing() -> {
                    val error = InvalidAuthorizationError.missingOauthToken()
                    LoggerRegistry.log(error.message)
                    failure(error)
                }
                uid.isMissing() -> {
                    val error = InvalidAuthorizationError.missingUid()
                    LoggerRegistry.log(error.message)
                    failure(error)
                }
                else -> success(AuthCredentials(oauthToken!!, uid!!))
            }

    }
}
