/*
 * Describes a POST to the v1/verify_binding path with default encoding. It sends the binding ID as
 * its only field, binding_id, by overriding the DefaultRequestParams hooks.
 */
package api.model

import app.network3.DefaultEncodable
import app.network3.DefaultRequestParams
import app.network3.Encodable
import app.network3.HttpMethod
import app.network3.JsonObject

internal class VerifyBindingRequest(val bindingId: String) : DefaultRequestParams() {

    override fun getPath(): String = "v1/verify_binding"

    override fun getFields(): JsonObject = JsonObject()
        .putString("binding_id", bindingId)

    override fun encoding(): Encodable = DefaultEncodable()

    override fun method(): HttpMethod = HttpMethod.POST

}
