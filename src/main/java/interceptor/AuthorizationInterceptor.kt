/*
 * Adds a Bearer Authorization header, built from the stored session token, to each outgoing
 * request that does not already have one.
 */
package interceptor

import app.storage2.KeyValueStorage
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request with the session token that sign-in stored under "consts::auth_token".
 */
class AuthorizationInterceptor(private val chest: KeyValueStorage) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = chest.getString("consts::auth_token")
        val request = chain.request()
        // A missing or empty token, or an Authorization header the caller already set, lets the
        // request go on unchanged.
        if (token.isNullOrEmpty() || request.header("Authorization") != null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
    }
}
