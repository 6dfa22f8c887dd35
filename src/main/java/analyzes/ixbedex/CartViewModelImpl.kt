/*
 * Runs the cart screen as a reducer-driven state machine. UI events, address selector updates and
 * results of coroutines launched here all arrive as events, and one reducer turns each into the
 * next State. Along the way it navigates, sends effects or starts repository calls. Availability
 * is fetched by loadCart, which dispatches OnAvailabilityLoaded or OnError. The reducer remembers
 * the location filter of the last request, so a selector change only reloads when the filter
 * really changes, and placeholders are shown until the answer arrives. Ordering first checks
 * eligibility, then either collects personal data or places the order and opens checkout.
 */
package analyzes.ixbedex

import order.OrderDetails
import order.CollectPersonalDataCartDetails
import analyzes.ixbedex.AnalyzesShowcaseViewModel.Effect
import analyzes.ixbedex.AnalyzesShowcaseViewModel.Event
import analyzes.ixbedex.AnalyzesShowcaseViewModel.State
import analyzes.ixbedex.AddressSelectionContract.Selection
import analyzes.ixbedex.AddressSelectionContract.SelectorState
import androidx.lifecycle.viewModelScope
import app.analyzes.destination.Destination
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.logError
import app.navigation8.NavigationCommands
import app.navigation8.SharedElement
import app.navigation8.withSharedElement
import app.network2.toReadableMessage
import app.pricing.AnalysisType
import app.pricing.LocationFilter
import app.ui.state.CtaButtonState
import app.utils.replaceInstance
import cart.AnalyzesRepository
import cart.CartInteractor
import cart.OrderCheck
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.logUnexpectedState

/**
 * analysesIds is not kept as a property. It seeds the initial state and the first availability
 * request, and the reducer captures it as the fallback list in OnRetryRequested.
 */
class CartViewModelImpl(
    analysesIds: List<Long>,
    private val cityId: Long,
    private val locationSelectorViewModel: AddressSelectionContract,
    private val navigation: NavigationCommands<Destination>,
    private val cartInteractor: CartInteractor,
    private val orderInteractor: AnalyzesRepository,
) : AnalyzesShowcaseViewModel(initialState = createAnalysesState(analysesIds, locationSelectorViewModel)),
    Loggable by LoggerFactory.create() {

    /**
     * The availability request in flight. loadCart cancels it before starting a new one, and
     * OnClearCartClicked cancels it too, so a request cancelled in time never dispatches its
     * result.
     */
    private var cartJob: Job? = null

    // Ids of the last availability request
    private var requestedIds: List<Long> = analysesIds

    /**
     * An anonymous object, rather than a lambda, lets the reducer keep analysisType as its own
     * mutable field between events.
     */
    override val reducer: (State, Event) -> State = object : (State, Event) -> State {
        // Filter the availability of the cart goods was last requested with
        var analysisType: LocationFilter = LocationFilter.All

        // Every branch yields the next State. Side effects such as navigation, effects and
        // launched jobs happen before that state is returned. Where an event does not fit the
        // current state, the value returned by logUnexpectedState becomes the state.
        override fun invoke(state: State, event: Event): State {
            return when (event) {
                is LocationSelectorEventAction -> {
                    // Only forwarded. The screen changes later, when the selector's state flow
                    // emits and the emission comes back as OnLocationSelectorStateUpdated.
                    locationSelectorViewModel.dispatch(event.event)
                    state
                }

                // Reads the selector's live state, not the copy held in the list's CartHeader,
                // which the clinic branches below use.
                OnSubwayClicked -> when (state) {
                    is State.GoodsList -> when (val selectorState = locationSelectorViewModel.state.value.selectorState) {
                        is SelectorState.AtClinic -> {
                            // A Selected subway with id 12 opens the picker with 12 preselected,
                            // and Unselected opens it with nothing preselected.
                            val subwayId = when (val selection = selectorState.subway) {
                                // The selector marks "nothing chosen yet" Unselected and "no stations" NoneSelected
                                // (LocationSelectorViewModelImpl, BookingAddressViewHolder): the picker opens on the first.
                                Selection.NoneSelected -> return logUnexpectedState(state, event)
                                is Selection.Selected -> selection.id
                                Selection.Unselected -> null
                            }
                            // Only an effect is sent. The state stays as it was, and the picker's
                            // answer comes back through the selector.
                            sendEffect(Effect.OpenSubwayPicker(locationSelectorViewModel.subways(), subwayId))
                            state
                        }

                        is SelectorState.AtHome, SelectorState.AtSubway, SelectorState.Completed -> logUnexpectedState(state, event)
                    }

                    State.Empty, State.Failed -> logUnexpectedState(state, event)
                }

                OnClinicClicked -> {
                    when (state) {
                        is State.GoodsList -> {
                            // Assumes every GoodsList holds a CartHeader. first() throws
                            // NoSuchElementException if none is present.
                            val location = state.listItems.filterIsInstance<AnalyzesShowcaseActions.CartHeader>().first()
                            when (val selectorState = location.state.selectorState) {
                                is SelectorState.AtClinic -> {
                                    // Here a NoneSelected subway just means no preselection. Only
                                    // a NoneSelected clinic aborts the branch below.
                                    val subwayId = when (val subway = selectorState.subway) {
                                        Selection.Unselected -> null
                                        is Selection.Selected -> subway.id
                                        Selection.NoneSelected -> null
                                    }
                                    val clinicId = when (val clinic = selectorState.clinic) {
                                        Selection.NoneSelected -> {
                                            logUnexpectedState(state, event)
                                            return state
                                        }

                                        is Selection.Selected -> clinic.id
                                        Selection.Unselected -> null
                                    }
                                    val (pickedSubwayId, pickedClinicId) = subwayId to clinicId
                                    // The picker receives the city, the current subway and clinic
                                    // (either may be null), and the ids of every good in the list.
                                    sendEffect(
                                        Effect.OpenClinicSelection(
                                            ClinicPickerArgs(cityId, pickedSubwayId, pickedClinicId, state.listItems.analysesIdsOf())
                                        )
                                    )
                                }

                                is SelectorState.AtHome, SelectorState.AtSubway, SelectorState.Completed -> logUnexpectedState(state, event)
                            }
                        }

                        State.Empty, State.Failed -> logUnexpectedState(state, event)
                    }
                    // The state is returned unchanged on every path, including the logged ones.
                    state
                }

                is OnShowClinicsClicked -> when (state) {
                    is State.GoodsList -> {
                        // Same lookup as OnClinicClicked, but it opens the map screen with no
                        // subway and passes the tap's shared element on for the transition.
                        val location = state.listItems.filterIsInstance<AnalyzesShowcaseActions.CartHeader>().first()
                        when (val selectorState = location.state.selectorState) {
                            is SelectorState.AtClinic -> {
                                val clinicId = when (val clinic = selectorState.clinic) {
                                    is Selection.Selected -> clinic.id
                                    Selection.Unselected -> null
                                    Selection.NoneSelected -> {
                                        logUnexpectedState(state, event)
                                        return state
                                    }
                                }
                                navigation.navigate(
                                    destination = Destination.IxbeDexOnMap(
                                        ClinicPickerArgs(cityId, null, clinicId, state.listItems.analysesIdsOf())
                                    ),
                                    sharedElement = event.sharedElement,
                                )
                            }

                            is SelectorState.AtHome, SelectorState.AtSubway, SelectorState.Completed -> logUnexpectedState(state, event)
                        }
                        state
                    }

                    State.Failed, State.Empty -> logUnexpectedState(state, event)
                }

                is PlaceOrder -> when (state) {
                    is State.GoodsList -> {
                        // Prepared before the location is checked, but only returned once
                        // placeOrder has been launched. The early returns below keep the previous
                        // state instead.
                        val placingState = state.copy(buttonState = CtaButtonState.Loading)
                        val location = state.listItems.filterIsInstance<AnalyzesShowcaseActions.CartHeader>().first()
                        // Only goods whose status is Available are ordered. For items 1, 2 and 3
                        // where 2 is unavailable, the order carries [1, 3].
                        val availableIds = state.listItems
                            .filterIsInstance<AnalyzesShowcaseActions.AnalysisItem>()
                            .filter { it.status is AnalyzesShowcaseActions.AnalysisItem.AnalysisStatus.Availability.Available }
                            .analysesIdsOf()
                        // A clinic order needs a Selected clinic. A home order takes the address,
                        // flat and comment stored in the header's selector state.
                        when (val selectorState = location.state.selectorState) {
                            is SelectorState.AtClinic -> when (val clinic = selectorState.clinic) {
                                is Selection.Selected -> placeOrder(
                                    availableIds,
                                    AnalyzesRepository.DesiredLocation.Clinic(clinic.id),
                                    event.sharedElement,
                                )

                                Selection.NoneSelected, Selection.Unselected -> return logUnexpectedState(state, event)
                            }

                            is SelectorState.AtHome -> placeOrder(
                                availableIds,
                                AnalyzesRepository.DesiredLocation.Home(
                                    selectorState.address,
                                    selectorState.flat,
                                    selectorState.comment,
                                ),
                                event.sharedElement,
                            )

                            SelectorState.Completed, SelectorState.AtSubway -> return logUnexpectedState(state, event)
                        }
                        // The button stays Loading until placeOrder dispatches OnOrderPlaced,
                        // OnPersonalDataRequired or OnFailedToPlaceOrder, and each of these sets
                        // it back to Enabled.
                        placingState
                    }

                    State.Empty, State.Failed -> logUnexpectedState(state, event)
                }

                ScreenClosed -> {
                    navigation.finish()
                    state
                }

                // Cancelling first keeps a pending availability result from reaching the Empty
                // state. clearCart itself runs outside viewModelScope's job.
                OnClearCartClicked -> {
                    cartJob?.cancel()
                    cartJob = null
                    clearCart()
                    State.Empty
                }

                OnRetryRequested -> {
                    // The selector is retried too, since its Error state also leads to
                    // State.Failed.
                    // Going back resets the selector to its initial state, which loads its subways again.
                    locationSelectorViewModel.dispatch(AddressSelectionContract.Event.UiEvent.OnPreviousClicked)
                    val ids = when (state) {
                        // State.Failed holds no list, so the ids of the last availability request
                        // are used.
                        State.Failed -> requestedIds
                        is State.GoodsList -> state.listItems.analysesIdsOf()
                        State.Empty -> {
                            logUnexpectedState(state, event)
                            analysesIds
                        }
                    }
                    // A retry always asks for all locations, which matches the filter that OnError
                    // resets analysisType to.
                    loadCart(LocationFilter.All, ids)
                    // The screen restarts from a freshly built state for these ids. The list is
                    // filled again by the reload above and by the next selector emission.
                    createAnalysesState(ids, locationSelectorViewModel)
                }

                is OnGoodsClicked -> {
                    // Opens the details of the tapped good. The boolean passed on is true only for
                    // complex analyses.
                    navigation.navigate(
                        destination = Destination.AnalysisDetails(
                            event.goods.analysisId,
                            Destination.AnalysisDetails.StartingPoint.StartingPointCart,
                            when (event.goods.analysisType) {
                                AnalysisType.Complex -> true
                                AnalysisType.SingleResearch -> false
                            },
                            cityId,
                        ),
                        sharedElement = event.sharedElement,
                    )
                    state
                }

                is OnRemoveFromCartClicked -> when (state) {
                    is State.GoodsList -> {
                        // Removal runs in the background, and the list is trimmed at once without
                        // waiting for it. If the cart flow later emits the same ids, OnCartUpdated
                        // sees no difference and does nothing.
                        removeFromCart(event.analysis)
                        val remainingItems = state.listItems.filterNot {
                            it is AnalyzesShowcaseActions.AnalysisItem && it.analysisId == event.analysis.analysisId
                        }
                        val remainingIds = remainingItems.analysesIdsOf()
                        // For items [1, 2, 3] with 2 removed, [1, 3] is reloaded with the current
                        // filter. The total becomes a SummaryPlaceholder and the button a
                        // Placeholder until the result lands. If no ids remain, the screen goes
                        // Empty without a request.
                        if (remainingIds.isNotEmpty()) {
                            loadCart(analysisType, remainingIds)
                            state.copy(
                                listItems = remainingItems.map {
                                    if (it is AnalyzesShowcaseActions.TotalPriceItem) AnalyzesShowcaseActions.SummaryPlaceholder else it
                                },
                                buttonState = CtaButtonState.Placeholder,
                            )
                        } else {
                            State.Empty
                        }
                    }

                    State.Empty, State.Failed -> logUnexpectedState(state, event)
                }

                is Event.OnLocationSelectorStateUpdated -> when (state) {
                    is State.GoodsList -> {
                        // Maps the selector state to an availability filter. Only a Selected
                        // clinic narrows it to that clinic, and a finished or not yet chosen
                        // selection falls back to All.
                        val filter = when (val selectorState = event.state.selectorState) {
                            is SelectorState.AtClinic -> when (val clinic = selectorState.clinic) {
                                is Selection.Selected -> LocationFilter.Clinic(clinic.id)
                                Selection.NoneSelected, Selection.Unselected -> LocationFilter.All
                            }

                            is SelectorState.AtHome -> LocationFilter.Home
                            SelectorState.AtSubway -> return State.Failed
                            SelectorState.Completed -> LocationFilter.All
                        }
                        // The CartHeader is updated from the new selector state, and the other
                        // list items are kept.
                        val listItems = replaceInstance(state.listItems, AnalyzesShowcaseActions.CartHeader(event.state))
                        // If the filter is unchanged (compared with ==), nothing is reloaded. The
                        // button is then recomputed from the list, unless it is still Placeholder
                        // because a load is pending. A new filter is stored and reloaded: moving
                        // from Clinic(5) to Home shows a Placeholder until the Home result
                        // arrives.
                        val buttonState = if (analysisType == filter) {
                            if (state.buttonState != CtaButtonState.Placeholder) {
                                if (listItems.isCartPayable()) CtaButtonState.Enabled else CtaButtonState.Disabled
                            } else {
                                CtaButtonState.Placeholder
                            }
                        } else {
                            analysisType = filter
                            // Uses the old list's ids, which match the new list's, since only the
                            // header was replaced.
                            loadCart(filter, state.listItems.analysesIdsOf())
                            CtaButtonState.Placeholder
                        }
                        state.copy(listItems = listItems, buttonState = buttonState)
                    }

                    // A failed screen ignores selector changes until a retry rebuilds it.
                    State.Failed -> state
                    State.Empty -> logUnexpectedState(state, event)
                }

                is Event.OnAvailabilityLoaded -> when (state) {
                    is State.GoodsList -> {
                        // The list is rebuilt from scratch: a header from the selector's current
                        // state, then the loaded items. This drops every placeholder, and the
                        // button is re-enabled only when the cart can be paid.
                        val listItems = listOf<AnalyzesShowcaseActions>(AnalyzesShowcaseActions.CartHeader(locationSelectorViewModel.state.value)) +
                            event.result.toCartItems()
                        state.copy(
                            isLoaded = true,
                            listItems = listItems,
                            buttonState = if (listItems.isCartPayable()) CtaButtonState.Enabled else CtaButtonState.Disabled,
                        )
                    }

                    State.Failed, State.Empty -> logUnexpectedState(state, event)
                }

                Event.OnError -> {
                    // Resetting to All matches the filter OnRetryRequested loads with, so a later
                    // selector update with a specific clinic or Home differs from it and triggers
                    // a reload.
                    analysisType = LocationFilter.All
                    State.Failed
                }

                is Event.OnOrderPlaced -> when (state) {
                    is State.GoodsList -> {
                        // Re-enabled before leaving, so the button is usable again when the user
                        // returns from checkout.
                        val newState = state.copy(buttonState = CtaButtonState.Enabled)
                        navigation.navigate(
                            destination = Destination.CheckoutOrder(event.details),
                            sharedElement = event.sharedElement,
                        )
                        newState
                    }

                    State.Failed, State.Empty -> logUnexpectedState(state, event)
                }

                is Event.OnFailedToPlaceOrder -> {
                    // The error is shown in any state. Only a goods list gets its Loading button
                    // enabled again.
                    sendEffect(Effect.ShowError(event.message))
                    when (state) {
                        is State.GoodsList -> state.copy(buttonState = CtaButtonState.Enabled)
                        State.Empty, State.Failed -> logUnexpectedState(state, event)
                    }
                }

                is Event.OnPersonalDataRequired -> when (state) {
                    is State.GoodsList -> {
                        // The button is re-enabled, and the ids, location and order check gathered
                        // by placeOrder are passed on to the personal data screen.
                        val newState = state.copy(buttonState = CtaButtonState.Enabled)
                        navigation.navigate(
                            destination = Destination.CollectPersonalData(
                                CollectPersonalDataCartDetails(cityId, event.analysesIds, event.desiredLocation),
                                event.orderInfo,
                            ),
                            sharedElement = event.sharedElement,
                        )
                        newState
                    }

                    State.Empty, State.Failed -> logUnexpectedState(state, event)
                }

                is Event.OnCartUpdated -> when (state) {
                    is State.GoodsList -> {
                        val updatedIds = event.updatedIds
                        // Sets are compared, so order does not matter. For a list [1, 2] and an
                        // update {1, 2, 4}, 4 is new: [1, 2, 4] is reloaded and one
                        // AnalysisPlaceholder is inserted. For an update {1}, it reloads without
                        // placeholders, and 2 stays listed until the result replaces the list.
                        if (updatedIds != state.listItems.analysesIdsOf().toSet()) {
                            val addedIds = updatedIds.subtract(state.listItems.analysesIdsOf().toSet())
                            if (updatedIds.isNotEmpty()) {
                                loadCart(analysisType, updatedIds.toList())
                                val listItems = state.listItems.map {
                                    if (it is AnalyzesShowcaseActions.TotalPriceItem) AnalyzesShowcaseActions.SummaryPlaceholder else it
                                }
                                val newListItems = if (addedIds.isNotEmpty()) {
                                    // Placeholders for the newly added goods go right after the last analysis
                                    listItems.toMutableList().apply {
                                        // When the list holds no AnalysisItem, indexOfLast returns
                                        // -1, so the placeholders go to index 0 at the head of the
                                        // list.
                                        val lastAnalysisIndex = listItems.indexOfLast { it is AnalyzesShowcaseActions.AnalysisItem }
                                        addAll(
                                            lastAnalysisIndex + 1,
                                            buildList { repeat(addedIds.size) { add(AnalyzesShowcaseActions.AnalysisPlaceholder) } },
                                        )
                                    }
                                } else {
                                    listItems
                                }
                                state.copy(listItems = newListItems, buttonState = CtaButtonState.Placeholder)
                            } else {
                                State.Empty
                            }
                        } else {
                            state
                        }
                    }

                    // Goods appearing while the screen is Empty or Failed rebuild the screen from
                    // the new ids. Availability is only requested when there is at least one id.
                    State.Empty, State.Failed -> createAnalysesState(event.updatedIds.toList(), locationSelectorViewModel).also {
                        if (event.updatedIds.isNotEmpty()) loadCart(analysisType, event.updatedIds.toList())
                    }
                }
            }
        }
    }

    /**
     * Only a non-empty start does any work. A cart that opens Empty never binds the selector and
     * never listens for cart updates. Otherwise the first load starts, the selector is bound to
     * viewModelScope, and each of its states and each cart change is fed back as an event.
     */
    init {
        if (state.value != State.Empty) {
            loadCart(LocationFilter.All, analysesIds)
            locationSelectorViewModel.bind(viewModelScope)
            locationSelectorViewModel.state
                .onEach { dispatch(Event.OnLocationSelectorStateUpdated(it)) }
                .launchIn(viewModelScope)
            listenCartUpdates()
        }
    }

    /**
     * requestedIds is set before launching, so a failed request can be retried with the same ids.
     * Success and failure both end as exactly one dispatched event.
     */
    private fun loadCart(analysisType: LocationFilter, analysesIds: List<Long>) {
        cartJob?.cancel()
        requestedIds = analysesIds
        cartJob = viewModelScope.launch {
            val result = cartInteractor.checkAvailability(cityId, analysesIds, analysisType)
            val action = result.fold(
                onSuccess = { Event.OnAvailabilityLoaded(it) },
                onFailure = {
                    logError(loggerTag, it, "Failed to check goods availability")
                    Event.OnError
                }
            )
            dispatch(action)
        }
    }

    /**
     * Two steps run in order. canPlaceOrder is checked first: its failure or a RequiredData answer
     * ends the coroutine with one event, and only Ok goes on to place the order. The returned Job
     * is not used by the reducer.
     */
    private fun placeOrder(
        analysesIds: List<Long>,
        desiredLocation: AnalyzesRepository.DesiredLocation,
        sharedElement: SharedElement?
    ): Job {
        return viewModelScope.launch {
            // getOrElse runs its block only on failure, and return@launch then ends the coroutine
            // without placing the order.
            orderInteractor.canPlaceOrder().getOrElse { error ->
                logError(loggerTag, error, "Failed to check if can place order")
                dispatch(Event.OnFailedToPlaceOrder(message = error.toReadableMessage()))
                return@launch
            }.also { orderCheck ->
                when (orderCheck) {
                    is OrderCheck.RequiredData -> {
                        Event.OnPersonalDataRequired(
                            analysesIds,
                            desiredLocation,
                            orderCheck,
                        ).withSharedElement(sharedElement).also(::dispatch)
                        return@launch
                    }

                    OrderCheck.Ok -> Unit
                }
            }
            // The success value is split into the order and its payment methods, and the ordered
            // ids are added to form OrderDetails.
            orderInteractor.placeOrder(cityId, analysesIds, desiredLocation)
                .fold(
                    onSuccess = { (order, paymentMethods) ->
                        Event.OnOrderPlaced(OrderDetails(analysesIds, order, paymentMethods))
                            .withSharedElement(sharedElement)
                    },
                    onFailure = {
                        logError(loggerTag, it, "Failed to place order")
                        Event.OnFailedToPlaceOrder(message = it.toReadableMessage())
                    }
                ).also { dispatch(it) }
        }
    }

    /**
     * The result of the removal is not awaited or checked here. The list was already trimmed by
     * the reducer.
     */
    private fun removeFromCart(analysis: AnalyzesShowcaseActions.AnalysisItem): Job {
        return viewModelScope.launch {
            cartInteractor.removeFromCart(analysis.analysisId)
        }
    }

    private fun clearCart(): Job {
        // Launching with NonCancellable detaches the clear from viewModelScope's job, so
        // cancelling the scope, as when the screen closes, does not stop it.
        return viewModelScope.launch(NonCancellable) { cartInteractor.clear() }
    }

    private fun listenCartUpdates() {
        // Each emission of cart items becomes an OnCartUpdated carrying them as a set, collected
        // for as long as viewModelScope lives.
        cartInteractor.getCartItems().onEach { dispatch(Event.OnCartUpdated(it.toSet())) }.launchIn(viewModelScope)
    }
}
