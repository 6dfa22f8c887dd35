/*
 * An immutable Request.
 */
package app.network3

/**
 * Every constructor argument is stored privately and returned unchanged by the matching Request
 * accessor, so a ServiceMethod's method, path, parameters, URL and header extras, and encoding are
 * fixed once it is built.
 */
open class ServiceMethod(private val _method: HttpMethod,
                         private val _targetPath: String,
                         private val _params: JsonObject,
                         private val _urlExtra: JsonObject,
                         private val _headersExtra: JsonObject,
                         private val _encoding: Encodable) : Request {

    override fun urlExtra(): JsonObject = _urlExtra

    override fun targetPath(): String = _targetPath

    override fun headersExtra(): JsonObject = _headersExtra

    override fun params(): JsonObject = _params

    override fun encoding(): Encodable = _encoding

    override fun method(): HttpMethod = _method
}
