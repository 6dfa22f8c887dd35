/*
 * Returns PaymentError.empty when toNumberOrNull yields null for the field's value; any value that
 * converts to a number passes, with null.
 */
package api.model

import app.network3.toNumberOrNull

open class CardNumberValidator : FieldValidator<BaseViewModel2>() {
    override fun validate(field: BaseViewModel2): PaymentError? =
        if (field.value.toNumberOrNull() == null) {
            PaymentError.empty
        } else {
            null
        }
}
