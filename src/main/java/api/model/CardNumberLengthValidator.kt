/*
 * Requires a field's value to have exactly one length, which create takes from the card network's
 * cvvLength brand rule.
 */
package api.model

internal class CardNumberLengthValidator(private val length: Int) : FieldValidator<BaseViewModel2>() {

    override fun validate(field: BaseViewModel2): PaymentError? = when {
        // Any other length, shorter or longer, yields PaymentError.empty.
        field.value.length != length -> PaymentError.empty
        else -> null
    }

    companion object {

        internal fun create(cardNetwork: CardNetwork): CardNumberLengthValidator {
            val brandRules = CardBrandRule.forNetwork(cardNetwork)
            return CardNumberLengthValidator(brandRules.cvvLength)
        }
    }
}
