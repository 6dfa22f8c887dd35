/*
 * Names the points where reading a response can fail: missing payload, JSON serialization, data
 * format or HTTP status.
 */
package api.model

enum class ParseErrorKind {

  noPayload,
  jsonSerializationError,
  dataFormatError,
  badStatusCode
}
