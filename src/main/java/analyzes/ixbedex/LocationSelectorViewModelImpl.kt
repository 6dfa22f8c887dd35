/*
 * Runs the location step of an analyses order as a reducer view model, switching between
 * clinic-with-subway, home-address, error and waiting states. `bind` supplies the coroutine scope
 * and, when the start state is Completed, subscribes to cart changes and to clinic picks from the
 * map. Each non-empty cart change loads subways for the cart's analyses. A successful load moves
 * the waiting state into clinic selection, and a failure moves it to AtSubway. The reducer also
 * keeps the last clinic and home states in fields, so the user can switch between the two forms
 * and back without losing input.
 */
package analyzes.ixbedex

import analyzes.ixbedex.AddressSelectionContract.Event
import analyzes.ixbedex.AddressSelectionContract.Selection
import analyzes.ixbedex.AddressSelectionContract.SelectorState
import analyzes.ixbedex.AddressSelectionContract.State
import app.clinic.SubwayModel2
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.logError
import cart.CartInteractor
import cart.GetAnalysesByCityUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.logUnexpectedState
import kotlin.properties.Delegates
import me.ondoc.platform.config.AnalyzesShowcaseTestPlace
import me.ondoc.platform.config.JsonConfig
import viewmodel.ReducerViewModel

class LocationSelectorViewModelImpl(
    jsonConfig: JsonConfig,
    private val cityId: Long,
    private val cartInteractor: CartInteractor,
    private val getSubways: GetAnalysesByCityUseCase,
    private val clinicSelectedSource: ClinicSelectionSource,
) : ReducerViewModel<State, Event>(
    createInitialState(jsonConfig)
), AddressSelectionContract, Loggable by LoggerFactory.create() {

    /**
     * Set only by `bind`; the cart, map and subway-load coroutines all launch here, so `bind` must
     * run before any event that reaches them.
     */
    private lateinit var scope: CoroutineScope

    /**
     * Held so a new cart subscription can cancel the previous one.
     */
    private var cartUpdatesJob: Job? = null

    /**
     * Written by the reducer on every OnSubwaysLoaded, whatever the state. Reading it before the
     * first load throws, but AtClinic is only built after this is assigned.
     */
    var subways: List<SubwayModel2> by Delegates.notNull()

    override fun subways(): List<SubwayModel2> = subways

    /**
     * Pure apart from side effects on the fields and jobs. OnPreviousClicked and OnCartUpdated
     * start coroutines in `scope`. Events that don't fit the current selector state go through
     * `logUnexpectedState`, and its result becomes the new selector state.
     */
    override val reducer: (State, Event) -> State = { state, event ->
        var currentState = state
        when (event) {
            // Rebuilds the start state from config. Only if that is Completed does it resubscribe
            // to the cart, so the subways are loaded again.
            Event.UiEvent.OnPreviousClicked -> {
                currentState = createInitialState(jsonConfig)
                if (currentState.selectorState == SelectorState.Completed) {
                    listenCartUpdates()
                }
            }

            is Event.UiEvent.OnClinicSelected -> {
                val currentSelectorState = when (val s = state.selectorState) {
                    is SelectorState.AtClinic -> {
                        val newSubwaySelection = when (val selection = s.subway) {
                            is Selection.Selected -> {
                                // A chosen subway survives only if the new clinic lists it. With
                                // subway 5 selected, a clinic with ids [3, 5] keeps it, while [3]
                                // resets it to Unselected.
                                if (selection.id in event.subwayIds) selection else Selection.Unselected
                            }
                            Selection.Unselected, Selection.NoneSelected -> {
                                selection
                            }
                        }
                        s.copy(
                            subway = newSubwaySelection,
                            clinic = Selection.Selected(
                                id = event.clinicId,
                                text = event.clinicAddress
                            ),
                            canProceed = true
                        )
                    }

                    is SelectorState.AtHome,
                    SelectorState.AtSubway,
                    SelectorState.Completed -> logUnexpectedState(state.selectorState, event)
                }
                currentState = currentState.copy(selectorState = currentSelectorState)
            }

            is Event.UiEvent.OnHomeAddressUpdated,
            is Event.UiEvent.OnHomeFlatUpdated,
            is Event.UiEvent.OnCommentUpdated -> {
                val currentSelectorState = when (val s = state.selectorState) {
                    is SelectorState.AtHome -> {
                        val newState = when (event) {
                            is Event.UiEvent.OnHomeAddressUpdated -> s.copy(address = event.text)
                            is Event.UiEvent.OnHomeFlatUpdated -> s.copy(flat = event.text)
                            is Event.UiEvent.OnCommentUpdated -> s.copy(comment = event.text)
                            else -> error("can't handle other cases, see the enclosing when stmt")
                        }
                        // Recomputes canProceed from the edited fields, so clearing the address
                        // disables proceeding again.
                        toPickerState(newState)
                    }

                    // Text edits arriving in the error state are ignored silently, without
                    // logging.
                    SelectorState.AtSubway -> {
                        state.selectorState
                    }

                    is SelectorState.AtClinic,
                    SelectorState.Completed -> {
                        logUnexpectedState(state.selectorState, event)
                    }
                }
                currentState = currentState.copy(selectorState = currentSelectorState)
            }

            is Event.UiEvent.OnBackClicked -> {
                // Clears only the subway and disables proceeding. The chosen clinic stays in the
                // state.
                val currentSelectorState = when (val s = state.selectorState) {
                    is SelectorState.AtClinic -> s.copy(
                        subway = Selection.Unselected,
                        canProceed = false
                    )

                    is SelectorState.AtHome,
                    SelectorState.AtSubway,
                    SelectorState.Completed -> {
                        logUnexpectedState(state.selectorState, event)
                    }
                }
                currentState = currentState.copy(selectorState = currentSelectorState)
            }

            is Event.OnSubwaysLoaded -> {
                // Outside Completed, a reload only refreshes the subway list and leaves the
                // visible state alone.
                when (state.selectorState) {
                    is SelectorState.AtClinic,
                    is SelectorState.AtHome,
                    SelectorState.AtSubway -> {
                        subways = event.subways
                    }
                    SelectorState.Completed -> {
                        val subways = event.subways
                        // The first load after waiting opens clinic selection. An empty list marks
                        // the subway as NoneSelected, since there is nothing to pick; otherwise it
                        // starts Unselected.
                        val newSelectorState = SelectorState.AtClinic(
                            subway = if (subways.isEmpty()) Selection.NoneSelected else Selection.Unselected,
                            clinic = Selection.Unselected,
                            canProceed = false
                        )
                        this@LocationSelectorViewModelImpl.subways = subways
                        currentState = currentState.copy(selectorState = newSelectorState)
                    }
                }
            }

            is Event.OnError -> {
                // Any load failure replaces the whole selector state with AtSubway, discarding
                // clinic or home input.
                val selectorState = SelectorState.AtSubway
                currentState = currentState.copy(selectorState = selectorState)
            }

            is Event.OnCartUpdated -> {
                // Leaves the state unchanged. The result comes back later as OnSubwaysLoaded or
                // OnError.
                loadSubways(event.analyzesIds)
            }

            is Event.UiEvent.OnSubwaySelected -> {
                val currentSelectorState = when (val s = state.selectorState) {
                    is SelectorState.AtClinic -> {
                        val newState = s.copy(
                            subway = subways.find { it.id == event.subwayId }
                                ?.let { Selection.Selected(event.subwayId, it.name) }
                                ?: run {
                                    if (subways.isEmpty()) {
                                        Selection.NoneSelected
                                    } else {
                                        Selection.Unselected
                                    }
                                },
                            clinic = Selection.Unselected,
                            canProceed = false
                        )
                        newState
                    }
                    is SelectorState.AtHome,
                    SelectorState.AtSubway,
                    SelectorState.Completed -> {
                        logUnexpectedState(state.selectorState, event)
                    }
                }
                currentState = currentState.copy(selectorState = currentSelectorState)
            }

            Event.UiEvent.OnNextClicked -> {
                val currentSelectorState = when (val s = state.selectorState) {
                    is SelectorState.AtClinic -> {
                        // Saves the clinic form before showing the home form, so OnConfirmClicked
                        // can bring it back.
                        lastClinicState = s

                        // Shows the last home input stored by OnConfirmClicked, or empty fields
                        // the first time.
                        fallbackHome
                    }
                    is SelectorState.AtHome -> {
                        s
                    }
                    SelectorState.AtSubway,
                    SelectorState.Completed -> {
                        logUnexpectedState(state.selectorState, event)
                    }
                }
                currentState = currentState.copy(selectorState = currentSelectorState)
            }

            Event.UiEvent.OnConfirmClicked -> {
                val currentSelectorState = when (val s = state.selectorState) {
                    is SelectorState.AtClinic -> {
                        s
                    }
                    is SelectorState.AtHome -> {
                        fallbackHome = s

                        // Reading `lastClinicState` throws unless an earlier OnNextClicked from
                        // AtClinic stored it. The home input is saved first, so the next switch
                        // restores it.
                        lastClinicState
                    }
                    SelectorState.AtSubway,
                    SelectorState.Completed -> {
                        logUnexpectedState(state.selectorState, event)
                    }
                }
                currentState = currentState.copy(selectorState = currentSelectorState)
            }
        }

        currentState
    }

    // States remembered to restore when switching between clinic and home selection
    private var lastClinicState: SelectorState.AtClinic by Delegates.notNull()

    /**
     * Starts empty and is replaced each time OnConfirmClicked leaves the home form.
     */
    private var fallbackHome: SelectorState.AtHome =
        SelectorState.AtHome(address = "", comment = "", flat = "", canProceed = false)

    /**
     * Held so a newer cart's load cancels an older one before the older result is processed.
     */
    private var loadSubwaysJob: Job? = null

    override fun bind(scope: CoroutineScope) {
        this.scope = scope

        // Subscriptions start only for the Completed start state. A Home-only config never loads
        // subways or listens to the map.
        if (state.value.selectorState == SelectorState.Completed) {
            listenCartUpdates()
            listenClinicSelectionsOnTheMap()
        }
    }

    private fun listenCartUpdates() {
        // Cancelling first keeps a single cart collector when OnPreviousClicked calls this again.
        cartUpdatesJob?.cancel()
        cartUpdatesJob = cartInteractor.getCartItems()
            .distinctUntilChanged()
            .filter {
                it.isNotEmpty()
            }
            .onEach { analyzes ->
                val event = Event.OnCartUpdated(analyzes)
                processEvent(event)
            }
            .launchIn(scope)
    }

    private fun listenClinicSelectionsOnTheMap() {
        // Each map pick becomes the same OnClinicSelected event a UI tap would send, so it goes
        // through the reducer's AtClinic rule.
        clinicSelectedSource.getSelectedClinicFlow()
            .onEach {
                val event = Event.UiEvent.OnClinicSelected(
                    clinicId = it.clinicId,
                    clinicAddress = it.clinicAddress,
                    subwayIds = it.subwayIds,
                )
                processEvent(event)
            }
            .launchIn(scope)
    }

    private fun loadSubways(analyzesIds: List<Long>) {
        loadSubwaysJob?.cancel()
        loadSubwaysJob = scope.launch {
            // The use case returns a Result, and `fold` maps both outcomes to an event, so the
            // reducer handles the failure case too.
            val newEvent = getSubways.getAnalysesByCity(cityId, analyzesIds).fold(
                onSuccess = {
                    Event.OnSubwaysLoaded(it)
                },
                onFailure = {
                    logError(it, "Failed to load either subways or clinics list")
                    val newEvent = Event.OnError(it)
                    newEvent
                }
            )
            // Runs only if this job wasn't cancelled by a newer load.
            processEvent(newEvent)
        }
    }
}

/**
 * Tabs show only where tests are taken both at home and in a clinic. Home-only starts at the home
 * input; otherwise the selector waits in Completed until the cart's subways are loaded.
 */
private fun createInitialState(jsonConfig: JsonConfig): State {
    val place = jsonConfig.analyzesShowcaseTestPlaces
    return State(
        areTabsVisible = place == AnalyzesShowcaseTestPlace.HomeAndClinic,
        selectorState = if (place == AnalyzesShowcaseTestPlace.Home) {
            SelectorState.AtHome(address = "", flat = "", comment = "", canProceed = false)
        } else {
            SelectorState.Completed
        },
    )
}

/** Home input can proceed once an address is entered. */
private fun toPickerState(state: SelectorState.AtHome): SelectorState.AtHome =
    state.copy(canProceed = state.address.isNotBlank())
