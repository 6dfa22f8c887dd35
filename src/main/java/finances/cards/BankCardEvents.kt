package finances.cards

import kotlinx.coroutines.flow.Flow

/** What happened to one of the patient's saved bank cards. */
sealed class BankCardEvent {
    data class CardDeleted(val cardId: Long) : BankCardEvent()
}

/** Where the payment and saved-card screens hear about saved-card changes. */
interface BankCardEventsSource {
    val events: Flow<BankCardEvent>
}
