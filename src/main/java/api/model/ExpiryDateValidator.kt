/*
 * Checks a card expiry against an injectable current date. It returns PaymentError.empty when the
 * expiry is rejected and null when it is accepted.
 */
package api.model

import app.network3.CurrentDate
import app.network3.toIntOrNull

class ExpiryDateValidator(
  val today: CurrentDate = CurrentDate()
) : FieldValidator<ExpiryInput>() {

  override fun validate(value: ExpiryInput): PaymentError? {
    // Two-digit year, accepted up to 50 years ahead
    val currentYear = this.today.year % 100
    val currentMonth = this.today.month + 1
    val expYear: Int = value.year.toIntOrNull() ?: 0
    // Non-numeric input becomes 0 and is then range-checked like any other year. The range does
    // not wrap past 99: with currentYear 25 the window is 25..75, so "30" passes and "24" fails;
    // with currentYear 80 the window is 80..130, so "05" fails.
    if (expYear !in currentYear..(currentYear + 50)) {
      return PaymentError.empty
    }
    val expMonth: Int = value.month.toIntOrNull() ?: 0
    // An unparseable month becomes 0 and fails. In the current year, only months before
    // currentMonth are rejected, so a card expiring this month still passes.
    if (expMonth > 12 || expMonth < 1 || expYear == currentYear && expMonth < currentMonth) {
      return PaymentError.empty
    }
    return null
  }
}
