package app.payments.cards

import app.payment.models.SavedCard
import java.util.Locale

/**
 * Converts a [SavedCard] into a [PaymentMethod.Card]; the card number reads as the
 * capitalized brand name, three masked groups and the last four digits.
 */
public fun SavedCard.toDisplayCard(currentLocale: Locale): PaymentMethod.Card =
    PaymentMethod.Card(
        id = id,
        brand = brand.toCardBrand(),
        number =
            buildList {
                // The name is lowercased, then capitalized with currentLocale. For example, VISA
                // with lastFour 1234 gives "Visa **** **** **** 1234".
                add(brand.name.lowercase().capitalize(currentLocale))
                repeat(3) { add("****") }
                add(lastFour)
            }.joinToString(" "),
        isPrimary = isPrimary
    )

private fun SavedCard.Brand.toCardBrand(): PaymentMethod.Card.CardBrand =
    when (this) {
        SavedCard.Brand.VISA -> PaymentMethod.Card.CardBrand.VISA
        SavedCard.Brand.MASTERCARD -> PaymentMethod.Card.CardBrand.MASTERCARD
        SavedCard.Brand.MIR -> PaymentMethod.Card.CardBrand.MIR
        // The when is exhaustive, so a new SavedCard.Brand constant will not compile until it is
        // mapped. These brands show as UNKNOWN.
        SavedCard.Brand.MAESTRO,
        SavedCard.Brand.AMEX,
        SavedCard.Brand.JCB,
        SavedCard.Brand.CUP,
        SavedCard.Brand.AMERICAN_EXPRESS,
        SavedCard.Brand.UNKNOWN
        -> PaymentMethod.Card.CardBrand.UNKNOWN
    }
