/*
 * Base for POST requests. Subclasses override createParams, params wraps that object under a
 * single "params" key, and the default encoding is used.
 */
package api.model

import app.network3.DefaultEncodable
import app.network3.DefaultRequestParams
import app.network3.Encodable
import app.network3.HttpMethod
import app.network3.JsonObject

open class PostRequest : DefaultRequestParams() {
  override fun params(): JsonObject? {
    return JsonObject().put("params", createParams())
  }
  /**
   * By default this returns an empty object, so the params key holds an empty JSON object.
   */
  open fun createParams(): JsonObject {
    return JsonObject()
  }

  override fun encoding(): Encodable? {
    return DefaultEncodable()
  }

  override fun method(): HttpMethod? {
    return HttpMethod.POST
  }

}
