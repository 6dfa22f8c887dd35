package finances.savedcards.vm

import androidx.lifecycle.SavedStateHandle
import app.payments.cards.PaymentMethod
import app.store.BaseStore2
import patient.FamilyUser

/** The saved cards screen's store: its events, one-off effects and states below. */
abstract class SavedCardsBaseViewModel(initialState: SavedCardState, savedStateHandle: SavedStateHandle) :
    BaseStore2<SavedCardState, SavedCardsBaseViewModel.Event, SavedCardsBaseViewModel.Effect>(initialState, savedStateHandle) {

    sealed interface Event {
        data class PrimaryCardFailed(val message: String) : Event
        data class PrimaryCardSet(val cardId: Long) : Event
        data class CardDeleted(val cardId: Long) : Event
        data class CardDeleteFailed(val cardId: Long, val message: String) : Event
        data object Reload : Event
        data class CardsLoaded(val cards: List<PaymentMethod.Card>, val user: FamilyUser) : Event
        data class LoadFailed(val message: String) : Event
    }

    sealed interface Effect {
        data class ShowError(val message: String) : Effect
    }
}

/** The screen's own actions (top bar, card rows). */
data object StartSelection : SavedCardsBaseViewModel.Event
data object FinishSelection : SavedCardsBaseViewModel.Event
data class DeleteCardClicked(val card: PaymentMethod.Card) : SavedCardsBaseViewModel.Event
data class MakePrimaryClicked(val card: PaymentMethod.Card) : SavedCardsBaseViewModel.Event
data object OpenPaymentMethods : SavedCardsBaseViewModel.Event
data object BackClicked : SavedCardsBaseViewModel.Event
data object Reset : SavedCardsBaseViewModel.Event

/** Which top bar controls are on, and whether the list is being edited. */
data class CardsListControls(
    val isEditEnabled: Boolean,
    val isAddEnabled: Boolean,
    val isEditing: Boolean,
)

sealed interface SavedCardState {
    /** Loading failed; nothing is shown. */
    data object Idle : SavedCardState

    data class Empty(val controls: CardsListControls) : SavedCardState

    /** Cards (or, while loading, placeholders) with the list's controls. */
    data class Content(
        val controls: CardsListControls,
        val noCardCanBecomePrimary: Boolean,
        val isUpdatingPrimary: Boolean,
        val cards: List<BankCardModel>,
    ) : SavedCardState
}

sealed interface BankCardModel {
    /** A shimmering row shown until the cards arrive. */
    data object Placeholder : BankCardModel

    data class BankCardState(
        val card: PaymentMethod.Card,
        val canMakePrimary: Boolean,
        val isPrimary: Boolean,
        val status: Status,
    ) : BankCardModel

    /** Selected: its deletion is under way; Disabled: dimmed while the list is edited. */
    enum class Status { Default, Disabled, Selected }
}

private const val PLACEHOLDER_COUNT = 3

/** Placeholder rows with every control off; the view model starts loading from it. */
fun initialState(): SavedCardState = SavedCardState.Content(
    controls = CardsListControls(isEditEnabled = false, isAddEnabled = false, isEditing = false),
    noCardCanBecomePrimary = false,
    isUpdatingPrimary = false,
    cards = List(PLACEHOLDER_COUNT) { BankCardModel.Placeholder },
)
