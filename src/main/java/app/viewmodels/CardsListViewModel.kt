/*
 * Drives the card list screen. It renders the store's user cards with a checkmark on the selected
 * card and handles picking a card, adding one, or going back. Each of these choices ends in a call
 * to the parent MainViewModel, which owns the store. Card state is read from the store on every
 * call and force-unwrapped, so the userCards state must already exist before binding or selecting,
 * and selecting also needs a card list.
 */
package app.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import analytics.events.AnalyticsEvent
import analytics.events.EventHandler
import app.issue.action.CardSelected
import app.payment6.PaymentCard
import app.state2.UserCardsState
import app.store.Store
import app.ui.components.ItemListView
import app.ui.components.ListItemView
import app.ui.components.ToolbarView
import checkout.ui.BackButtonBinder
import checkout.ui.CardItemBinder
import checkout.ui.CardsRenderer

internal class CardsListViewModel
internal constructor(application: Application, parentViewModel: MainViewModel, private val metrica: EventHandler) :
    BaseViewModel(application = application) {

    private val parentViewModel: MainViewModel
    private val store: Store
        get() = parentViewModel.store
    // Derived in init from the store's user cards and emits only when the index changes.
    val selectedIndex: LiveData<Int>
    val headerActions: BackButtonBinder = BackButtonBinder()
    private val cardsRenderer: CardsRenderer
    // This is null until the store holds user cards. The methods below unwrap it with !!, which
    // throws on null.
    private val cardsState: UserCardsState?
        get() = store.state.userCards.value

    init {
        // Must be assigned first, because the store getter used on the next line reads
        // parentViewModel.
        this.parentViewModel = parentViewModel
        selectedIndex = store.state.userCards.map(UserCardsState::selectedIndex).distinctUntilChanged()
        cardsRenderer = CardsRenderer(binder = CardItemBinder(resources = application.resources, accessory = ListItemView.Accessory.Checkmark))
    }

    // Going back is tracked as a cancelled selection, yet it still calls the parent's continue
    // handler.
    fun closeWithBackButton() {
        metrica.handleEvent(event = AnalyticsEvent.CardSelectionCancelledEvent)

        notifyParentCardsChanged()
    }

    private fun notifyParentCardsChanged() {
        parentViewModel.onContinueClicked()
    }

    private fun selectAddNewItem() {
        // This only sets a flag on the parent. Unlike picking a card or going back, it does not
        // call onContinueClicked.
        parentViewModel.setFromCardsList(value = true)
    }

    // The event flag is true when nothing was selected before or a different card is picked.
    // Example: selectedIndex 1 points at a card with id A, and picking A again sends false.
    // getOrNull yields null for an out-of-range index, which counts as no previous selection.
    private fun trackCardSelection(card: PaymentCard) {
        val userCardsState = cardsState!!

        // Card that was selected before this choice, if any
        val selected = userCardsState.cards?.getOrNull(userCardsState.selectedIndex)

        val shouldTrack = selected == null || selected.cardId != card.cardId

        metrica.handleEvent(event = AnalyticsEvent.CardSelectedEvent(shouldTrack))
    }

    // Tracking runs before CardSelected is dispatched, so it compares against the previous
    // selection. item must be a valid index into a non-null card list, or this throws.
    private fun selectItem(item: Int) {
        val card = cardsState!!.cards!![item]

        trackCardSelection(card = card)
        store.dispatchAction(action = CardSelected(cardId = card.cardId))

        notifyParentCardsChanged()
    }

    fun bindView(view: ItemListView) {
        // Destructures the card list and the selected index. A null list is rendered as empty.
        val (items, selected) = cardsState!!

        val params: CardsRenderer.Params = CardsRenderer.Params(
            items = items ?: emptyList(),
            selectedIndex = selected,
            onSelect = ::selectItem,
            onAddCard = ::selectAddNewItem)

        cardsRenderer.bind(params = params, listView = view)
    }

    fun onHeaderAction(header: ToolbarView) {
        // Binds the toolbar's back button to closeWithBackButton.
        headerActions.bind(BackButtonBinder.BackButtonState.BackClickState(backClick = ::closeWithBackButton), header = header)
    }

    // Creates only CardsListViewModel; any other class fails the cast with a NullPointerException
    internal class Factory
    constructor(private val application: Application, private val parentViewModel: MainViewModel, private val metrica: EventHandler) :
        ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val result = when (modelClass) {
                CardsListViewModel::class.java -> CardsListViewModel(application = application, parentViewModel = parentViewModel, metrica = metrica)

                else -> null
            }

            return result as T
        }
    }
}
