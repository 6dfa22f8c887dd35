/*
 * Parses a status and code from a response node. Pairs matched by ApiException2.Codes become a
 * failure carrying an ApiException2 built from data.message. Every other pair becomes a successful
 * ResponseStatus. Runtime exceptions raised while reading are turned into
 * JsonDeserializationException failures.
 */
package api.model

import app.network3.JsonDeserializationException
import app.network3.JsonException
import app.network3.JsonItem
import app.network3.Result2
import app.network3.failure
import app.network3.success

class ResponseStatus(
  val status: String,
  val code: Int
) {

  companion object {

    val parser = ResponseStatusParser()
  }

  class ResponseStatusParser {

    fun parse(node: JsonItem): Result2<ResponseStatus> {
      return try {
        val obj = node.requireMap()
        val status = obj.getString("status")
        val code = obj.getRequiredInt("code")
        if (ApiException2.Codes.matches(status, code)) {
          // The data object is read only on the error path, so success responses need no data
          // field.
          val json = obj.getRequired("data").requireMap()
          val message = json.getStringValue("message")
          // When there is no message, messages stays null and the ApiException2 is built without
          // parsed messages.
          val messages = if (message != null) ErrorMessages.parse(message) else null
          failure(ApiException2(status, code, messages))
        } else {
          success(ResponseStatus(status, code))
        }
      } catch (e: RuntimeException) {
        // JsonException errors are wrapped with fromError, and any other RuntimeException goes
        // through unknownError; both carry the offending node.
        if (e is JsonException) failure(JsonDeserializationException.fromError(node, e))
        else failure(JsonDeserializationException.unknownError(node, e))
      }
    }
  }
}
