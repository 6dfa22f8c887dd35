/*
 * Represents network-level failures as ApiException3 subclasses. Every factory method uses kind
 * network and trigger internal_sdk, and only badStatusCode carries a status code. withTrigger
 * copies an error so a caller can reassign the trigger.
 */
package api.model

import app.network3.JsonException
import app.network3.JsonItem
import app.network3.NodeMappers

class NetworkError(
  kind: ErrorSource,
  trigger: ErrorSource2,
  code: Int?,
  message: String
) : ApiException3(kind, trigger, code, null, message) {

  companion object {

    val factory = NetworkErrorFactory()
  }

  class NetworkErrorFactory {

    /**
     * For example, badStatusCode(500, "oops") yields the message "Bad status code: 500: oops".
     */
    fun badStatusCode(code: Int, payload: String): NetworkError =
      NetworkError(ErrorSource.network, ErrorSource2.internal_sdk, code, "Bad status code: $code: $payload")

    fun noPayload(): NetworkError =
      NetworkError(ErrorSource.network, ErrorSource2.internal_sdk, null, "No payload in network response")

    fun transportFailure(error: JsonException): NetworkError =
      NetworkError(ErrorSource.network, ErrorSource2.internal_sdk, null, "Transport failure: ${error.message}")

    fun deserializationFailure(err: JsonException): NetworkError =
      NetworkError(ErrorSource.network, ErrorSource2.internal_sdk, null, "Unable to deserialize JSON object: ${err.message}")

    fun parseFailure(node: JsonItem, err: JsonException): NetworkError =
      NetworkError(ErrorSource.network, ErrorSource2.internal_sdk, null, "Unable to parse JSON object: ${NodeMappers.describe(node)}, error: ${err.message}")
  }

  /**
   * Returns a new instance that keeps kind, code and message from the superclass properties; the
   * original error is left unchanged.
   */
  fun withTrigger(trigger: ErrorSource2): NetworkError = NetworkError(super.kind, trigger, super.code, super.message)
}
