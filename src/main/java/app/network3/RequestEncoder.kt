/*
 * Picks a body builder from the request's encoding and builds RequestParts; JSON encoding puts the
 * parameters in a body whatever the HTTP method.
 */
package app.network3

val noBodyMethods: Set<String> = setOf("GET", "HEAD", "DELETE")

fun encode(jsonSerializer: JsonSerializer, encoding: Encodable, method: HttpMethod, params: JsonObject): RequestParts {
    return when (encoding.encoding) {
        EncodingType.URL -> RequestBodyBuilder.UrlEncodedBodyBuilder(method, jsonSerializer).buildRequest(params)
        EncodingType.JSON -> RequestBodyBuilder.JsonBodyBuilder(jsonSerializer).buildRequest(params)
    }
}
