/*
 * Turns navigation arguments, merchant settings and saved cards into payment screen state through
 * public extensions that only delegate to the private builders. The method list is updated in two
 * steps. First, withPlaceholder marks where new cards go. Then buildPaymentMethods swaps that
 * marker for cards that appeared in a refreshed card list, so it must get a list that already
 * holds the placeholder.
 */
package app.payment5

import app.logging.Logger
import app.merchant.model.MerchantSettingsModel
import app.navigation.destinations.Destinations.Payment.PaymentArgs
import app.payment.models.SavedCard
import app.payment5.PaymentMethodListItem.PaymentMethodPlaceholder
import app.payment5.PaymentMethodListItem.PaymentMethodWithSelection
import app.payments.cards.PaymentMethod
import paymentmethods.toDisplayCard
import me.ondoc.data.models.Currency
import java.util.Locale

internal fun PaymentArgs.toDestinationState() = createDestinationState(this)

internal fun MerchantSettingsModel.toConnectionState() = createConnectionState(this)

internal fun List<PaymentMethodListItem>.withPlaceholder() = insertPlaceholder(this)

internal fun List<PaymentMethodListItem>.buildPaymentMethods(
    updatedCardList: List<SavedCard>,
    currentLocale: Locale,
    mode: PaymentArgs.Mode
) = mapPaymentMethodItems(this, updatedCardList, currentLocale, mode)

/**
 * The loading state marks a new card being added only when the screen is opened in Add mode.
 */
private fun createDestinationState(
    destination: PaymentArgs
) = PaymentScreenState.LoadingState(isAddingNewCardSpecific = destination.mode is PaymentArgs.Mode.Add)

/**
 * Cloud payments win when both connections are set, and KZT merchants get shouldAvailableBeSet
 * false in either branch.
 */
private fun createConnectionState(
    merchantSettings: MerchantSettingsModel
): PayOptionsState.PayByNewCard.PaymentCardState? = if (merchantSettings.cloudPaymentsConnection != null) {
    PayOptionsState.PayByNewCard.PaymentCardState.CardInput(
        shouldAvailableBeSet = merchantSettings.currency != Currency.KZT, "", "", "", "", ""
    )
} else if (merchantSettings.sberbankConnection != null) {
    PayOptionsState.PayByNewCard.PaymentCardState.PayBySberPay(
        shouldAvailableBeSet = !(merchantSettings.currency == Currency.KZT)
    )
} else {
    // With neither connection set the result is null, so no new-card option is built; the case is
    // only logged.
    Logger.log("PaymentViewModel", "BE contract violation: None cloudPaymentsConnection nor sberbankConnection are provided")
    null
}

// The placeholder goes right after the last card, or first when there is no card.
private fun insertPlaceholder(
    items: List<PaymentMethodListItem>
): List<PaymentMethodListItem> {
    // Only card methods count, so any other methods after the last card stay behind the
    // placeholder; for example, [cardA, cardB, other] becomes [cardA, cardB, placeholder, other].
    // An empty list yields just the placeholder.
    val lastCardIndex = items.indexOfLast { it is PaymentMethodWithSelection && it.paymentMethod is PaymentMethod.Card }
    if (lastCardIndex == -1) {
        return listOf(PaymentMethodPlaceholder) + items
    }
    return items.mapIndexed { index, item ->
        if (index == lastCardIndex) {
            listOf(item, PaymentMethodPlaceholder)
        } else listOf(item)
    }.flatten()
}

// The placeholder is replaced by the cards that are not in the list yet.
private fun mapPaymentMethodItems(
    items: List<PaymentMethodListItem>,
    updatedCardList: List<SavedCard>,
    currentLocale: Locale,
    mode: PaymentArgs.Mode
): List<PaymentMethodListItem> {
    val currentCardIds = items
        .asSequence()
        .filterIsInstance<PaymentMethodWithSelection>()
        .map { it.paymentMethod }
        .filterIsInstance<PaymentMethod.Card>()
        .map { it.id }
        .toSet()

    val updatedCardsIds = updatedCardList.map { it.id }

    // List minus set keeps the refreshed list's order and any repeated ids; for example, current
    // {1} and updated [1, 2] leave [2].
    val cardIds = updatedCardsIds - currentCardIds

    // True when any new card is primary; every existing item, card or not, then loses its
    // selection, even in Default mode.
    val shouldUnselectUpcomingPaymentCard = cardIds.any { id ->
        updatedCardList.find { it.id == id }?.isPrimary == true
    }

    // Only Default mode leaves new cards unselected; in the other modes a new card is selected
    // only if it is primary.
    val shouldSelectPrimary = when (mode) {
        is PaymentArgs.Mode.Add -> true

        is PaymentArgs.Mode.Change -> true
        is PaymentArgs.Mode.Default -> false
        is PaymentArgs.Mode.Pay -> true
        is PaymentArgs.Mode.Review -> true
    }

    return items.map { item ->
        when (item) {
            PaymentMethodPlaceholder -> {
                // find takes the first card with each id; without a placeholder in the list, these
                // new cards are never added.
                cardIds.mapNotNull { id ->
                    updatedCardList.find { it.id == id }?.let { card ->
                        PaymentMethodWithSelection(
                            paymentMethod = card.toDisplayCard(currentLocale),
                            isSelected = if (shouldSelectPrimary) card.isPrimary else false
                        )
                    }
                }
            }
            is PaymentMethodWithSelection -> {
                listOf(item.copy(isSelected = when {
                    shouldUnselectUpcomingPaymentCard -> false
                    else -> item.isSelected
                }))
            }
        }
    }.flatten()
}
