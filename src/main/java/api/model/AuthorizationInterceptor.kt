/*
 * Attaches an OAuth Authorization header to each request passing through this interceptor.
 * intercept rebuilds the request as a ServiceMethod that copies method, URL, params, body and
 * encoding unchanged. Only the extra headers go through addAuthorizationHeader, and the result is
 * returned as an already-resolved Call2.
 */
package api.model

import app.network3.JsonObject
import app.network3.Call2
import app.network3.Promises
import app.network3.Request
import app.network3.RequestInterceptor
import app.network3.ServiceMethod
import app.network3.TextUtils

internal class AuthorizationInterceptor(private val oauthToken: String) : RequestInterceptor {

    override fun intercept(originalRequest: Request): Call2<Request> {
        return Promises.resolved(
            ServiceMethod(
                originalRequest.method(),
                originalRequest.url(),
                originalRequest.params(),
                originalRequest.body(),
                addAuthorizationHeader(originalRequest.headersExtra()),
                originalRequest.encoding()
            )
        )

    }

    private fun addAuthorizationHeader(headersExtra: JsonObject): JsonObject {
        // An empty token adds no header; with token abc the header value becomes OAuth abc.
        return if (!TextUtils.isEmpty(oauthToken)) {
            headersExtra.putString("Authorization", "OAuth $oauthToken")
        } else {
            headersExtra
        }
    }
}
