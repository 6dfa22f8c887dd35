/*
 * Drives the saved bank cards screen as a state machine: user actions, async results and external
 * card events are all turned into Events, and the reducer maps each Event plus the current
 * SavedCardState to the next state. Side work started by the reducer (deleting a card, making one
 * primary, loading the list) runs in viewModelScope and reports back by dispatching further
 * Events. Navigation and error effects are also fired from inside the reducer. Loading fetches the
 * cached family user first, then the cards for the destination id. Card-changing events only act
 * on Content; in Empty or Idle they go to logUnexpectedState.
 */
package finances.savedcards.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.locale.LocaleProvider
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import app.patient.mapping.FamilyUserInteractor
import app.payments.cards.toDisplayCard
import finances.cards.BankCardEvent
import finances.cards.BankCardEventsDispatcher
import finances.cards.BankCardEventsSource
import app.payment.data.CardData
import finances.cards.MakeCardAsPrimaryUseCase
import finances.cards.delete.DeleteSavedCardUseCase
import finances.savedcards.vm.BankCardModel.BankCardState
import finances.savedcards.vm.SavedCardState.Empty
import finances.savedcards.vm.SavedCardState.Idle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.logUnexpectedState
import patient.CardListMode

internal class SavedCardsViewModelImpl(
    savedStateHandle: SavedStateHandle,
    private val navigation: NavigationCommands<Destinations>,
    private val destination: Destinations.Payment.SavedCardsDestination,
    private val fetchAllSavedCards: CardData,
    private val deleteSavedCard: DeleteSavedCardUseCase,
    private val makeCardAsPrimary: MakeCardAsPrimaryUseCase,
    private val familyUserInteractor: FamilyUserInteractor,
    private val bankCardEventsSource: BankCardEventsSource,
    private val bankCardEventsDispatcher: BankCardEventsDispatcher,
    private val localeProvider: LocaleProvider,
) : SavedCardsBaseViewModel(initialState(), savedStateHandle), Loggable by LoggerFactory.create() {

    /**
     * Most branches copy the current Content rather than rebuilding it. The cards list can hold
     * entries other than BankCardState (init checks for Placeholder), and every filterIsInstance
     * below drops them from the resulting state.
     */
    override val reducer: (SavedCardState, Event) -> SavedCardState = { current, event ->
        when(event){
            is Event.PrimaryCardFailed -> when(current){
                is SavedCardState.Content -> current.copy(isUpdatingPrimary = false).also { sendEffect(Effect.ShowError(event.message)) }
                // Clears the in-flight flag set by MakePrimaryClicked so the screen leaves its
                // updating mode, and shows the failure message.
                Idle, is Empty -> logUnexpectedState(current, event)
            }
            is Event.CardDeleted -> when(current) {
                is SavedCardState.Content -> {
                    // The shared dispatcher is told about the deletion before the local list is
                    // rebuilt. listenForCardEvents does nothing with CardDeleted.
                    bankCardEventsDispatcher.onEvent(BankCardEvent.CardDeleted(cardId = event.cardId))

                    val updatedCards = current.cards
                        .filterIsInstance<BankCardState>()
                        .filter { it.card.id != event.cardId }

                    // Removing the last card switches to Empty, with editing off and adding
                    // enabled.
                    if (updatedCards.isEmpty()) {
                        Empty(
                            controls = CardsListControls(
                                isEditEnabled = false,
                                isAddEnabled = true,
                                isEditing = false
                            )
                        )
                    } else {
                        current.copy(
                            noCardCanBecomePrimary = if (current.controls.isEditing) {
                                // Keep it false while editing
                                false
                            } else {
                                // Deleting the primary card leaves nothing primary. For example,
                                // with three cards where the deleted one was primary, the
                                // remaining two are non-primary, so the flag becomes true.
                                updatedCards.none { it.isPrimary }
                            },
                            cards = updatedCards
                        )
                    }
                }
                is Empty, Idle-> logUnexpectedState(current, event)
            }
            is Event.CardDeleteFailed -> when(current) {
                is SavedCardState.Content -> {
                    val isEditing = current.controls.isEditing
                    val updatedCards = current.cards
                        .filterIsInstance<BankCardState>()
                        .map {
                            // Restores the card that failed to delete from its Selected state.
                            // While editing it goes back to Disabled, as StartSelection sets it.
                            // Outside editing it returns to Default and can become primary unless
                            // it already is.
                            if (it.card.id == event.cardId) {
                                it.copy(
                                    canMakePrimary = !it.isPrimary && !isEditing,
                                    status = if (isEditing) BankCardModel.Status.Disabled else BankCardModel.Status.Default
                                )
                            } else {
                                it
                            }
                        }
                    current.copy(cards = updatedCards)
                        .also {
                            sendEffect(Effect.ShowError(event.message))
                        }
                }
                is Empty, Idle-> logUnexpectedState(current, event)
            }
            is Event.PrimaryCardSet -> when(current){
                SavedCardState.Idle, is Empty -> logUnexpectedState(current, event)
                is SavedCardState.Content -> {
                    val updatedCards =  current.cards
                        .filterIsInstance<BankCardState>()
                        .map {
                            // Exactly the cards whose id matches become primary, and all others
                            // lose primary. If no id matches, every card ends up non-primary.
                            val isSelected = (it.card.id == event.cardId)
                            it.copy(
                                isPrimary = isSelected,
                                canMakePrimary = !isSelected
                            )
                        }
                    current.copy(
                        noCardCanBecomePrimary = false,
                        isUpdatingPrimary = false,
                        cards = updatedCards
                    )
                }
            }
            // Starts a reload in the background and resets to initialState(). The loaded cards
            // arrive later as CardsLoaded or LoadFailed.
            Event.Reload -> loadData().run { initialState() }

            is Event.CardsLoaded -> {
                // Here isEditing means the user has EDIT access to the card list. The in-screen
                // editing toggle in CardsListControls always starts false.
                val isEditing = event.user.financesAccess == CardListMode.EDIT
                val newState = if (event.cards.isEmpty()) {
                    // With no cards, adding is allowed only with EDIT access.
                    SavedCardState.Empty(
                        controls = CardsListControls(
                            isEditEnabled = false,
                            isAddEnabled = isEditing,
                            isEditing = false
                        )
                    )
                } else {
                    // Adding is capped at 20 cards: with 19 cards and EDIT access the add control
                    // is on, and with 20 it is off.
                    SavedCardState.Content(
                        controls = CardsListControls(
                            isEditEnabled = isEditing,
                            isAddEnabled = isEditing && event.cards.size < 20,
                            isEditing = false
                        ),
                        noCardCanBecomePrimary = isEditing && event.cards.none { it.isPrimary },
                        isUpdatingPrimary = false,
                        cards = event.cards.map { card ->
                            BankCardState(
                                card = card,
                                canMakePrimary = isEditing && !card.isPrimary,
                                isPrimary = card.isPrimary,
                                status = BankCardModel.Status.Default
                            )
                        }
                    )
                }
                newState
            }

            // Entering editing turns off the edit and add controls and blocks making any card
            // primary. Cards already Selected (a delete in flight) keep that status; all others
            // become Disabled.
            StartSelection -> when(current){
                is SavedCardState.Content -> current.copy(
                    controls = CardsListControls(
                        isEditEnabled = false,
                        isAddEnabled = false,
                        isEditing = true
                    ),
                    noCardCanBecomePrimary = false,
                    cards = current.cards.filterIsInstance<BankCardState>().map {
                        it.copy(
                            canMakePrimary = false,
                            status = when (it.status == BankCardModel.Status.Selected) {
                                true -> BankCardModel.Status.Selected
                                false -> BankCardModel.Status.Disabled
                            }
                        )
                    }
                )

                is SavedCardState.Empty, Idle -> logUnexpectedState(current, event)
            }
            is Event.LoadFailed -> SavedCardState.Idle.also {
                sendEffect(Effect.ShowError(event.message))
            }
            is DeleteCardClicked -> when(current) {
                is SavedCardState.Content -> {
                    val updatedCards = current.cards
                        .filterIsInstance<BankCardState>()
                        .map {
                            if (it.card.id == event.card.id) {
                                // Marking the card Selected and launching its deletion happen
                                // together. The job later dispatches CardDeleted or
                                // CardDeleteFailed, which removes or restores the card.
                                it.copy(status = BankCardModel.Status.Selected).also { updated ->
                                    deleteCard(updated.card.id)
                                }
                            } else {
                                it
                            }
                        }
                    current.copy(cards = updatedCards)
                }
                is SavedCardState.Empty, Idle-> logUnexpectedState(current, event)
            }
            is MakePrimaryClicked -> when(current){
                is SavedCardState.Content -> {
                    // Sets the updating flag before launching. PrimaryCardSet or PrimaryCardFailed
                    // clears it again.
                    current.copy(isUpdatingPrimary = true).also {
                        makeSavedCardAsPrimary(event.card.id)
                    }
                }
                is SavedCardState.Empty, Idle-> logUnexpectedState(current, event)
            }
            FinishSelection -> when(current){
                is SavedCardState.Content -> {
                    // Leaving editing re-enables edit and applies the same 20-card add limit as
                    // loading. Edit is turned on here without rechecking access.
                    val cards = current.cards.filterIsInstance<BankCardState>()
                    current.copy(
                        controls = CardsListControls(
                            isEditEnabled = true,
                            isAddEnabled = (cards.size < 20),
                            isEditing = false
                        ),
                        noCardCanBecomePrimary = !cards.any { it.isPrimary },
                        cards = cards.map {
                            // A card still Selected (deletion pending) stays Selected and cannot
                            // become primary. Every other card returns to Default and may become
                            // primary unless it already is.
                            it.copy(
                                canMakePrimary = it.status != BankCardModel.Status.Selected && !it.isPrimary,
                                status = when (it.status == BankCardModel.Status.Selected) {
                                    true -> BankCardModel.Status.Selected
                                    false -> BankCardModel.Status.Default
                                }
                            )
                        }
                    )
                }
                is SavedCardState.Empty, Idle -> logUnexpectedState(current, event)
            }
            // Opens payment methods preselected for this destination's id. The screen state is
            // unchanged.
            OpenPaymentMethods -> {
                navigation.forwardTo(
                    Destinations.Payment.PaymentArgs(
                        mode = Destinations.Payment.PaymentArgs.Mode.Preselected(destination.id)
                    )
                )
                current
            }
            BackClicked -> current.also {
                navigation.navigateBack()
            }
            // Same outcome as Reload: back to initialState() with a load launched.
            Reset -> initialState().also { loadData() }
        }
    }

    init {
        // Only a Content state that still holds Placeholder entries triggers a load at creation.
        // Empty and Idle states are left as they are.
        when(val currentState =  state.value){
            is SavedCardState.Content -> {
                if (currentState.cards.any { it is BankCardModel.Placeholder }){
                    loadData()
                }
            }
            is Empty, SavedCardState.Idle -> Unit
        }
        // Subscribes to shared card events for the lifetime of viewModelScope.
        listenForCardEvents()
    }

    /**
     * Runs the delete use case and converts its Result into an Event. A failure is logged and
     * passed on as a readable message.
     */
    private fun deleteCard(cardId: Long): Job = viewModelScope.launch {
        deleteSavedCard.execute(cardId)
            .onSuccess {
                dispatch(Event.CardDeleted(cardId))
            }.onFailure { error ->
                Logger2.error(loggerTag, error, "Failed to delete card with ID: $cardId")
                dispatch(Event.CardDeleteFailed(cardId, error.toReadableMessage()))
            }
    }

    /**
     * Same pattern as deleteCard: success dispatches PrimaryCardSet with the id, and failure
     * dispatches PrimaryCardFailed with a readable message.
     */
    private fun makeSavedCardAsPrimary(cardId: Long): Job = viewModelScope.launch {
        makeCardAsPrimary.execute(cardId)
            .onSuccess {
                dispatch(Event.PrimaryCardSet(cardId))
            }.onFailure { error ->
                Logger2.error(loggerTag, error, "Failed to delete card with ID: $cardId")
                dispatch(Event.PrimaryCardFailed(error.toReadableMessage()))
            }
    }

    private fun loadData(): Job = viewModelScope.launch {
        // getOrThrow inside mapCatching turns a failed card fetch into a failure of the outer
        // Result. A missing cached user and a failed fetch therefore both end in LoadFailed. Cards
        // are converted for display with the locale current at load time.
        familyUserInteractor.getFamilyUserFromCache()
            .mapCatching { familyUser ->
                fetchAllSavedCards.fetchAllSavedCards(userId = destination.id)
                    .map { cards -> cards.map { card -> card.toDisplayCard(localeProvider.locale) } }
                    .map { cards -> Event.CardsLoaded(cards, familyUser) }
                    .getOrThrow()
            }.onSuccess {
                dispatch(it)
            }.onFailure { error ->
                Logger2.error(loggerTag, error, "Failed to load data")
                dispatch(Event.LoadFailed(error.toReadableMessage()))
            }
    }

    private fun listenForCardEvents(): Job {
        // The collection is launched in viewModelScope and stops when the scope is cancelled.
        return bankCardEventsSource.events
            .onEach {
                when (it) {
                    is BankCardEvent.CardDeleted -> {
                        // Ignored; only refresh events trigger a reload
                    }
                    // Refresh reuses the Reload path, so it resets to initialState() while the new
                    // data loads.
                    BankCardEvent.Refresh -> dispatch(Event.Reload)
                }
            }.launchIn(viewModelScope)
    }
}
