/*
 * Drives the analysis order details screen as a reducer store: each event returns a new State, and
 * some also start coroutines whose use-case results come back as further events. The constructor's
 * order fills the list and supplies the city id used for navigation. Cancelling, refreshing the
 * status and filtering the schedule by weekday all work by order id, and failures are logged and
 * turned into ShowError actions.
 */
package analyzes.orders

import analyzes.orders.AnalysisOrPreparationItem.AnalysisItem
import analyzes.orders.AnalysisOrPreparationItem.PreparationItem
import androidx.lifecycle.viewModelScope
import app.analyzes.ScheduleItem
import app.analyzes.WeekDay
import app.analyzes.destination.Destination
import app.di2.UrlHolder
import app.logging.Loggable
import app.logging.logError
import app.logging.loggable
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import app.order.model.AnalyzesOrder
import app.order.model.toAnalyzesOrder
import kotlinx.coroutines.launch
import orders.domain.AnalyzesDetailMapper
import orders.domain.FilterByDayUseCase
import orders.domain.GetOrderDetailsUseCase

internal class AnalyzesOrderDetailsViewModelImpl(
    order: AnalyzesOrder,
    private val baseUrl: UrlHolder,
    private val orderStateChangeDispatcher: AnalyzesOrderEmitter,
    private val orderCancelUseCase: AnalyzesDetailMapper,
    private val getOrderDetailsUseCase: GetOrderDetailsUseCase,
    private val filterByDateUseCase: FilterByDayUseCase,
    private val navigation: NavigationCommands<Destination>
) : AnalyzesOrderDetailsViewModel(initialState), Loggable by loggable() {

    /**
     * City id passed to AnalysisDetails. It stays null until OnLoad runs, and while it is null an
     * analysis click sends ShowError(null) instead of navigating.
     */
    private var selectedId: Long? = null

    override val reducer: (State, Event) -> State = { state, event ->
        when (event) {
            OnNavigateBack -> {
                navigation.navigateBack()
                state
            }

            OnLoad -> {
                // A clinic visit's city, when present, overrides the house call's
                order.draneLio?.let { selectedId = it.city.id }
                // If clinicVisit exists but its location or city is missing, this writes null even
                // when draneLio has already set an id.
                order.clinicVisit?.let { selectedId = it.clinic.location?.city?.id }
                state.copy(orders = order.analyzes.map {
                    // Items start with no time window; OnOrdersLoaded later fills in from and to.
                    AnalysisItem(ScheduleItem(it, null, null))
                }
                )
            }

            OnShowAnalyses -> {
                // Only the wrapper type changes and the same ScheduleItem is kept, so loaded times
                // survive toggling between analyses and preparations.
                state.copy(orders = state.orders.map {
                    if (it is PreparationItem) {
                        AnalysisItem(it.item)
                    } else {
                        it
                    }
                })
            }

            OnShowPreparations -> {
                state.copy(orders = state.orders.map {
                    if (it is AnalysisItem) {
                        PreparationItem(it.item)
                    } else {
                        it
                    }
                })
            }

            is OnStatusChanged -> state.copy(status = event.status)

            OnCancelConfirmed -> {
                cancelOrder(order.id)
                // isRefreshing is cleared later by OnOrderStatusChanged, OnOrderStateUpdated or
                // OnFailure, depending on how the cancel and the status request that follows it
                // end.
                state.copy(isRefreshing = true)
            }

            is OnDaySelected -> {
                filterByDate(order.id, event.day)
                // The selected day is shown at once; the list changes only when the filter result
                // arrives.
                state.copy(day = event.day)
            }

            is OnShowMessage -> {
                sendAction(Action.ShowMessage(event.message))
                state
            }

            is OnAnalysisClicked -> {
                selectedId?.let {
                    navigation.forwardTo(Destination.AnalysisDetails(
                        event.analysisId,
                        Destination.AnalysisDetails.StartingPoint.StartingPointSearch,
                        event.isComplex,
                        it
                    ),
                        sharedElement = event.sharedElement
                    )
                } ?: sendAction(Action.ShowError(null))
                state
            }

            Event.OnOrderCancelled -> {
                // Fetches the status again after a successful cancel instead of assuming one.
                updateStatus(order.id)
                state
            }

            is Event.OnOrderStatusChanged -> {
                state.copy(status = event.status, isRefreshing = false)
            }

            is Event.OnOrdersLoaded -> {
                // Keeps only AnalysisItem entries and matches them by analysis id. Example: orders
                // [A1, A2] with a result holding only A1 give the loaded A1, plus A2 with from and
                // to set to null. Any PreparationItem entries are dropped.
                state.copy(orders = state.orders.filterIsInstance<AnalysisItem>()
                    .map { analysisItem ->
                        event.orders.firstOrNull { it.analysis.id == analysisItem.item.analysis.id }
                            ?: analysisItem.item.copy(from = null, to = null)
                    }.map(::AnalysisItem))
            }

            is Event.OnOrderStateUpdated -> {
                // The field holds the readable message from a failed status request.
                sendAction(Action.ShowError(event.analyzesOrder))
                state.copy(isRefreshing = false)
            }

            is Event.OnFailure -> {
                sendAction(Action.ShowError(event.message))
                state.copy(isRefreshing = false)
            }
        }
    }

    init {
        updateStatus(order.id)
        // Monday matches initialState.day, so the first schedule fits the preselected day. Orders
        // without a clinic visit get no schedule request.
        if (order.clinicVisit != null) filterByDate(order.id, WeekDay.MONDAY)
        // Runs after both launches have started. OnOrdersLoaded can only rewrite items that OnLoad
        // has already placed in orders.
        dispatch(OnLoad)
    }

    private fun cancelOrder(id: Long) = viewModelScope.launch {
        orderCancelUseCase(id)
            .onSuccess {
                dispatch(Event.OnOrderCancelled)
            }
            .onFailure {
                logError(it, "Failed to cancel order")
                dispatch(Event.OnFailure(it.toReadableMessage()))
            }
    }

    private fun filterByDate(id: Long, weekDay: WeekDay) = viewModelScope.launch {
        filterByDateUseCase(id, weekDay)
            .onSuccess {
                dispatch(Event.OnOrdersLoaded(it))
            }.onFailure {
                logError(it, "Failed to load data")
                // Sent directly rather than as an event, so the state, including the selected day,
                // stays unchanged.
                sendAction(Action.ShowError(it.toReadableMessage()))
            }
    }

    private fun updateStatus(id: Long) = viewModelScope.launch {
        getOrderDetailsUseCase(id)
            .onSuccess {
                dispatch(Event.OnOrderStatusChanged(it.status))
                // Publishes the fresh order to the emitter's other listeners after dispatching the
                // status here.
                orderStateChangeDispatcher.emitOrder(it.toAnalyzesOrder(baseUrl))
            }.onFailure {
                logError(it, "Failed to load data")
                dispatch(Event.OnOrderStateUpdated(it.toReadableMessage()))
            }
    }
}
