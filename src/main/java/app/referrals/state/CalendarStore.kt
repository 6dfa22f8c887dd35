/*
 * Declares the contract for a referrals screen store built on BaseViewModel over ReferralsState:
 * the actions it takes in, the one-shot effects it emits and the view states it exposes. Actions
 * fall into user screen actions and result actions, which carry the outcomes of loading work:
 * paged referrals, a connection status model, combined referral and calendar data, month dates and
 * per-day models. Each result group has a Success case and a Failure case holding a cause string.
 * The store declares no handling of its own, so every reaction to these actions must come from a
 * subclass.
 */
package app.referrals.state

import app.medical.CalendarDayModel
import app.medical.CalendarMonthModel
import app.medical.ConnectionStatusRootModel
import app.medical.ReferralModel
import app.medical.VisitType
import app.network2.PagedList
import app.referrals.state.ReferralListState.MedicalReferral
import app.ui.state.PickerState.DateSelection.MonthSelection
import app.ui.state.PickerState.DateSelection.YearSelection
import kotlin.Pair
import app.connection.ConnectionData
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import java.time.LocalDate
import java.time.YearMonth
import app.viewmodel.BaseViewModel

/**
 * Abstract, so it cannot be created directly; initialState is passed unchanged to BaseViewModel as
 * the starting ReferralsState.
 */
abstract class CalendarStore(
    initialState: ReferralsState,
) : BaseViewModel<ReferralsState, CalendarStore.Action, CalendarStore.Effect, CalendarStore.ViewState>(initialState) {
    sealed interface Action {
        sealed interface ScreenAction : Action {
            data object OnRetryClicked : ScreenAction
            data object OnBackClicked : ScreenAction
            data class OnEventClicked(val eventId: Long) : ScreenAction
            data class OnReferralClicked(
                val medicalReferral: MedicalReferral,
            ) : ScreenAction

            data class OnFilterClicked(val filter: VisitType?) : ScreenAction
            data object OnBottomListReached : ScreenAction

            data object OnScreenShown : ScreenAction

            /**
             * Actions from the calendar widget itself, grouped under ScreenAction so code that
             * handles every screen action also receives them.
             */
            sealed interface CalendarViewAction : ScreenAction {
                data object OnMonthClicked : CalendarViewAction
                data object OnCalendarCollapsed : CalendarViewAction
                /**
                 * Carries a whole YearMonth, while OnDateSelected below carries a single day.
                 */
                data class OnNewMonthSelected(val month: YearMonth) : CalendarViewAction
                data class OnDateSelected(val date: LocalDate) : CalendarViewAction
            }

            data object OnListViewSelected : ScreenAction
            data object OnCalendarViewSelected : ScreenAction
            data object OnEventUpdated : ScreenAction

            data object OnArchiveMessageClosed : ScreenAction
            data object OnArchiveClicked : ScreenAction
        }

        /**
         * FirstPageSuccess holds a full PagedList, but NextPageSuccess holds only one
         * PagedList.Page.
         */
        sealed interface PageResult : Action {
            data class FirstPageSuccess(val referrals: PagedList<ReferralModel>) :
                PageResult
            data class NextPageSuccess(val referrals: PagedList.Page<ReferralModel>) :
                PageResult
            data class Failure(val cause: String) : PageResult
        }

        sealed interface ModelResult : Action {
            data class Success(val model: ConnectionStatusRootModel?) : ModelResult
            data class Failure(val cause: String) : ModelResult
        }

        sealed interface ReferralsResult : Action {
            /**
             * Delivers everything in one action: itemsForToday pairs a date with its day models,
             * allMonths lists the months, and calendarCells maps each YearMonth to its cells.
             */
            data class Success(
                val referrals: PagedList<ReferralModel>,
                val itemsForToday: Pair<LocalDate, List<CalendarDayModel>>,
                val ifArchivedReferralsBlockWasClosed: Boolean,
                val today: LocalDate,
                val allMonths: PersistentList<YearMonth>,
                val calendarCells: PersistentMap<YearMonth, PersistentList<CalendarCell>>,
            ) : ReferralsResult
            data class Failure(val cause: String) : ReferralsResult
        }

        sealed interface DatesResult : Action {
            data class Success(
                val datesWithReferrals: List<CalendarMonthModel>,
                val startOfMonth: LocalDate,
            ) : DatesResult
            data class Failure(var cause: String) : DatesResult
        }

        sealed interface ModelsResult : Action {
            data class Success(val models: List<CalendarDayModel>, val date: LocalDate) : ModelsResult
            data class Failure(val cause: String) : ModelsResult
        }
    }

    /**
     * Effects are separate from ReferralsState; the only kind carries an error message to show.
     */
    sealed interface Effect {
        data class ShowGeneralError(val message: String) : Effect
    }

    /**
     * The two view states the store can expose: details for one referral, or a month picker.
     */
    sealed interface ViewState {
        data class ReferralDetails(
            val medicalReferral: MedicalReferral,
            val connectionData: ConnectionData,
            val isArchived: Boolean,
        ) : ViewState

        /**
         * Holds the current date together with the month and year choices to offer.
         */
        data class MonthPicker(
            val currentDate: LocalDate,
            val months: List<MonthSelection>,
            val years: List<YearSelection>,
        ) : ViewState
    }
}
