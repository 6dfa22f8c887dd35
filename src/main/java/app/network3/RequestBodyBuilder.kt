/*
 * Turns a request's parameter JsonObject into RequestParts, a query map plus an optional OkHttp
 * body. The URL builder either passes the unwrapped parameters as query values or encodes them as
 * a form body, depending on the HTTP method; the JSON builder always serializes them with the
 * injected JsonSerializer into a JSON body.
 */
package app.network3

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

abstract class RequestBodyBuilder internal constructor(internal val serializer: JsonSerializer) {
    abstract fun buildRequest(params: JsonObject): RequestParts
    internal class UrlEncodedBodyBuilder(private val method: HttpMethod, jsonSerializer: JsonSerializer) :
        RequestBodyBuilder(jsonSerializer) {
        /**
         * Values whose toParamString result is null are left out of the form; the others are added
         * under their key in map order.
         */
        fun buildFormBody(params: JsonObject): RequestBody {
            val builder = FormBody.Builder()
            (JsonConverter.unwrap(params) as Map<String, *>).toMap().forEach {
                (key, value) ->
                value.toParamString()?.let {
                    builder.add(key, it)
                }
            }
            return builder.build()
        }

        override fun buildRequest(params: JsonObject): RequestParts {
            // The match is on exact text, so methodName must return an uppercase GET, HEAD or
            // DELETE for the parameters to be sent as query values.
            return if (noBodyMethods.contains(method.methodName())) {
                val queryParams = JsonConverter.unwrap(params) as Map<String, *>
                RequestParts(queryParams, null)
            } else {
                val body = buildFormBody(params)
                RequestParts(emptyMap(), body)
            }
        }
    }

    internal class JsonBodyBuilder(jsonSerializer: JsonSerializer) : RequestBodyBuilder(jsonSerializer) {
        fun buildJsonBody(params: JsonObject): RequestBody {
            val result = serializer.serialize(params)
            // A failed serialization is logged and raised to the caller
            val json = if (result.isFailure()) {
                Logger.log("Error building JSON POST request body: " + result.getError().message)
                throw IllegalStateException("Error building JSON POST request body: " + result.getError().message)
            } else {
                result.getValue()
            }
            return RequestBody.create("application/json".toMediaType(), json)
        }

        override fun buildRequest(params: JsonObject): RequestParts {
            val body = buildJsonBody(params)
            return RequestParts(emptyMap(), body)
        }

    }
}
