/*
 * Holds raw card entry fields as plain strings; no parsing or validation happens here.
 */
package api.model

class CardDetails(
  val cardNumber: String,
  val expirationMonth: String,
  val expirationYear: String,
  val cvn: String
)
