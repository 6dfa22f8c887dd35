/*
 * Request interceptor that adds the client platform and SDK version headers to each request it
 * sees. It rebuilds the request as an HttpRequest and hands it back as an already resolved call.
 */
package api.model

import app.network3.Call2
import app.network3.HttpRequest
import app.network3.JsonObject
import app.network3.Promises
import app.network3.Request
import app.network3.RequestInterceptor

internal open class PlatformHeadersInterceptor(
    private val platform: ClientPlatform,
    private val version: String
) : RequestInterceptor {

    /**
     * Method, path, fields, query and encoding are copied across unchanged, and only the headers
     * are swapped for the augmented set. The promise is already resolved, so no asynchronous work
     * happens here.
     */
    override fun intercept(originalRequest: Request): Call2<Request> {
        return Promises.resolved(
            value = HttpRequest(
                originalRequest.method(),
                originalRequest.path(),
                originalRequest.fields(),
                originalRequest.query(),
                addHeaders(
                    headers = originalRequest.headers()
                ),
                originalRequest.encoding()
            )
        )
    }

    /**
     * X-SDK-PLATFORM takes platform.toString() and X-SDK-VERSION takes the constructor's version
     * string.
     */
    private fun addHeaders(headers: JsonObject): JsonObject =
        headers
            .putString(
                key = "X-SDK-PLATFORM",
                value = platform.toString()
            )
            .putString(
                key = "X-SDK-VERSION",
                value = version
            )
}
