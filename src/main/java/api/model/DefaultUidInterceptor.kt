/*
 * Rebuilds every outgoing request as a ServiceMethod. Method, path, params, headers and encoding
 * are copied as they are, and only the URL extras gain a default_uid entry taken from the
 * configured value.
 */
package api.model

import app.network3.JsonObject
import app.network3.Promises
import app.network3.Request
import app.network3.RequestInterceptor
import app.network3.ServiceMethod
import app.network3.Call2

class DefaultUidInterceptor(
  val defaultUid: Int?
) : RequestInterceptor {

  override fun intercept(originalRequest: Request): Call2<Request> {
    // The rebuilt request is returned as an already-resolved call, so this interceptor adds no
    // asynchronous step.
    return Promises.resolved(ServiceMethod(originalRequest.method(), originalRequest.targetPath(), originalRequest.params(), addDefaultUid(originalRequest.urlExtra()), originalRequest.headersExtra(), originalRequest.encoding()))
  }

  fun addDefaultUid(urlExtra: JsonObject): JsonObject {
    return urlExtra.putIntIfNotNull("default_uid", this.defaultUid)
  }
}
