/*
 * Rejects any raw value that parses as a number by returning PaymentError.empty, and returns null
 * otherwise.
 */
package api.model

import app.network3.toNumberOrNull

class NotNumericValidator : FieldValidator<RawValue>() {

  override fun validate(value: RawValue): PaymentError? {
    return if (value.value.toNumberOrNull() != null) PaymentError.empty else null
  }
}
