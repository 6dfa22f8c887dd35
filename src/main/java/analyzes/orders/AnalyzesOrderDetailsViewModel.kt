/*
 * Declares the order screen store's contract on BaseStore2: one State of the order's items,
 * status, selected day and refresh flag; load results nested in Event; and the screen's own
 * actions as top-level types implementing Event. The third type parameter, the one-shot output, is
 * the Action interface here, carrying messages and errors for the screen to show once.
 */
package analyzes.orders

import app.analyzes.OrderStatus
import app.analyzes.ScheduleItem
import app.analyzes.WeekDay
import app.navigation8.SharedElement
import app.store.BaseStore2

/**
 * The store of one order's screen. The screen's own events are top-level objects below; the
 * results of its loads are nested in [Event].
 */
abstract class AnalyzesOrderDetailsViewModel(
    initialState: State
) : BaseStore2<AnalyzesOrderDetailsViewModel.State, AnalyzesOrderDetailsViewModel.Event, AnalyzesOrderDetailsViewModel.Action>(initialState) {

    /**
     * A single data class, so every change is a copy of all four fields, and isRefreshing stays
     * independent of the items shown.
     */
    data class State(
        val orders: List<AnalysisOrPreparationItem>,
        val status: OrderStatus,
        val day: WeekDay,
        val isRefreshing: Boolean,
    )

    sealed interface Event {

        object OnOrderCancelled : Event

        data class OnOrderStatusChanged(val status: OrderStatus) : Event

        data class OnOrdersLoaded(val orders: List<ScheduleItem>) : Event

        /**
         * Both this payload and OnFailure's message may be null, so ShowError's message is
         * nullable too and the screen must handle a missing text.
         */
        data class OnOrderStateUpdated(val analyzesOrder: String?) : Event

        data class OnFailure(val message: String?) : Event
    }

    sealed interface Action {

        data class ShowMessage(val message: String) : Action

        data class ShowError(val message: String?) : Action
    }
}

/**
 * These objects carry no data, so every dispatch of one is equal to every other.
 */
object OnNavigateBack : AnalyzesOrderDetailsViewModel.Event

object OnLoad : AnalyzesOrderDetailsViewModel.Event

object OnShowAnalyses : AnalyzesOrderDetailsViewModel.Event

object OnShowPreparations : AnalyzesOrderDetailsViewModel.Event

object OnCancelConfirmed : AnalyzesOrderDetailsViewModel.Event

/**
 * Carries an OrderStatus just as the nested OnOrderStatusChanged does; by the class comment, this
 * one belongs to the screen's own events.
 */
data class OnStatusChanged(val status: OrderStatus) : AnalyzesOrderDetailsViewModel.Event

data class OnDaySelected(val day: WeekDay) : AnalyzesOrderDetailsViewModel.Event

data class OnShowMessage(val message: String) : AnalyzesOrderDetailsViewModel.Event

/**
 * sharedElement is nullable, so handling a click can go on without a shared transition.
 */
data class OnAnalysisClicked(
    val analysisId: Long,
    val isComplex: Boolean,
    val sharedElement: SharedElement?,
) : AnalyzesOrderDetailsViewModel.Event
