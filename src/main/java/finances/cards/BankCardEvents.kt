package finances.cards

import events2.EventListener
import kotlinx.coroutines.flow.Flow
import store.BaseEventChannel

/** What happened to one of the patient's saved bank cards. */
sealed class BankCardEvent {
    data class CardDeleted(val cardId: Long) : BankCardEvent()

    /** The saved cards changed elsewhere (a card was added or paid with): lists reload. */
    data object Refresh : BankCardEvent()
}

/** Where the payment and saved-card screens hear about saved-card changes. */
interface BankCardEventsSource {
    val events: Flow<BankCardEvent>
}

/** Where the saved-card screens report what they changed. */
interface BankCardEventsDispatcher : EventListener<BankCardEvent>

/** One shared channel: what is dispatched reaches every screen listening at that moment. */
class BankCardEventsChannel : BaseEventChannel<BankCardEvent>(), BankCardEventsDispatcher, BankCardEventsSource {
    override val events: Flow<BankCardEvent> get() = provide()
}
