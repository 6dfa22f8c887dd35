/*
 * Checks a card number field against the set of lengths that the card network's brand rules allow.
 */
package api.model

internal class CardNumberLengthRule(private val lengths: List<Int>) : FieldValidator<ReducerScope>() {

    override fun validate(field: ReducerScope): PaymentError? = when {
        // Null means valid; for lengths [16, 19], a 17-character value yields PaymentError.empty.
        !lengths.contains(field.value.length) -> PaymentError.empty
        else -> null
    }

    companion object {

        internal fun create(cardNetwork: CardNetwork): CardNumberLengthRule {
            val brandRules = CardBrandRule.forNetwork(cardNetwork)
            return CardNumberLengthRule(brandRules.validLengths)
        }
    }
}
