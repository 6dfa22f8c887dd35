/*
 * Turns an HTTP response into a Call2 promise through checks in a fixed order: the payload is
 * present, the JSON deserializes, the root is a map with status and code fields, and the caller's
 * parse function succeeds. Each failed step rejects with a PaymentException, or with the parse
 * error, and the message includes the request tag. The HTTP status is considered only after
 * parsing succeeds, so a well-formed body on an unsuccessful response still rejects with
 * badStatusCode.
 */
package api.model

import app.network3.Call2
import app.network3.JsonItem
import app.network3.JsonPreconditions
import app.network3.JsonSerializer
import app.network3.Promises
import app.network3.Response2
import app.network3.Result2

open class ResponseParser(private val serializer: JsonSerializer) {

    private fun <T> parseResponse(
        requestTag: String,
        response: Response2,
        validation: (json: JsonItem) -> String?,
        parse: (json: JsonItem) -> Result2<T>
    ): Call2<T> {
        val bodyContent = JsonPreconditions.readPayload(response.body()?.content())
            ?: return Promises.rejected(PaymentException.noPayload("No payload in response on $requestTag"))

        val deserialized = serializer.deserialize(bodyContent)
        if (deserialized.isError()) {
            return Promises.rejected(PaymentException.deserializationError("Error deserializing response on $requestTag: ${deserialized.getError().message}"))
        }
        val parsedContent = deserialized.getValue()
        val error = validation(parsedContent)
        if (error != null) return Promises.rejected(PaymentException.validationError(error))

        val parsed = parse(parsedContent)
        // A parse error takes priority over a bad status code; for example, a 500 response whose
        // body parses rejects with badStatusCode carrying 500.
        return if (parsed.isError()) Promises.rejected(parsed.getError())
        else if (response.isSuccessful) Promises.resolved(parsed.getValue())
        else Promises.rejected(PaymentException.badStatusCode("Bad status code on $requestTag: ${response.code()}"))
    }

    open fun <T> parseResponseWithTag(requestTag: String, response: Response2, parse: (json: JsonItem) -> Result2<T>): Call2<T> {
        return parseResponse(requestTag, response, { json -> findJsonError(json, requestTag) }, parse)
    }

    private fun findJsonError(json: JsonItem, requestTag: String): String? {
        val root = json.asMap() ?:
        return "Map expected as response of request $requestTag"

        // Both fields must read as the expected types; if either read returns null, the response
        // is rejected before the caller's parser runs.
        val hasStatus = root.getStringValue("status") != null
        val hasCode = root.getInt("code") != null

        if (!hasStatus || !hasCode)
            return "Either Status or Code field is absent or of improper type in response on $requestTag"
        return null
    }
}
