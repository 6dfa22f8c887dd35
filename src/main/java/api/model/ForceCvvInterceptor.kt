/*
 * Marks outgoing requests with an X-SDK-Force-CVV header when the forceCVV flag is set. intercept
 * rebuilds the request as a ServiceMethod with every part copied except the extra headers, which
 * go through addForceCvvHeader. The request is returned as a resolved Call2.
 */
package api.model

import app.network3.JsonObject
import app.network3.Call2
import app.network3.Promises
import app.network3.Request
import app.network3.RequestInterceptor
import app.network3.ServiceMethod

internal class ForceCvvInterceptor(private val forceCVV: Boolean) : RequestInterceptor {

    override fun intercept(originalRequest: Request): Call2<Request> {
        return Promises.resolved(
            ServiceMethod(
                originalRequest.method(),
                originalRequest.url(),
                originalRequest.params(),
                originalRequest.body(),
                addForceCvvHeader(originalRequest.headersExtra()),
                originalRequest.encoding()
            )
        )
    }

    fun addForceCvvHeader(headersExtra: JsonObject): JsonObject {
        // When the flag is false, no header is added and the headers come back as given.
        if (forceCVV) {
            headersExtra.putInt("X-SDK-Force-CVV", 1)
        }
        return headersExtra
    }
}
