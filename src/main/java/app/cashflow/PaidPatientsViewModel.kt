/*
 * Defines the contract of an abstract view model for paid patients in the cash flow area, built on
 * BaseViewModel with CashFlowState as its state. Input arrives as ViewEvent values, grouped into
 * results of transaction paging, patient loading, refunds and user actions. Output is ViewEffect
 * values for pickers and errors, and ViewState values such as the patient picker. How each event
 * is handled is left to subclasses.
 */
package app.cashflow

import android.content.Intent
import app.model.TransactionModel
import app.billing2.PaidPatient
import app.network2.PagedList
import app.model.TransactionPatientModel
import androidx.activity.result.ActivityResultLauncher
import java.time.Month
import java.time.Year
import app.viewmodel.BaseViewModel
import patient.Patient as PatientModel

abstract class PaidPatientsViewModel(initialState: CashFlowState) : BaseViewModel<
        CashFlowState,
        PaidPatientsViewModel.ViewEvent,
        PaidPatientsViewModel.ViewEffect,
        PaidPatientsViewModel.ViewState>(initialState) {

    sealed interface ViewEvent {

        sealed interface TransactionsPageResult : ViewEvent {
            /**
             * The first page carries the whole PagedList, while later pages carry only one Page.
             */
            data class FirstPageLoaded(val pagedList: PagedList<TransactionModel>) : TransactionsPageResult
            data class NextPageLoaded(val transactions: PagedList.Page<TransactionModel>) : TransactionsPageResult
            /**
             * Failure results in every group carry their cause as a plain String.
             */
            data class PageLoadFailed(val cause: String) : TransactionsPageResult
        }

        sealed interface PatientsLoadResult : ViewEvent {
            data class PatientsLoaded(val patients: List<TransactionPatientModel>) : PatientsLoadResult
            data class PatientsLoadFailed(val cause: String) : PatientsLoadResult
        }

        sealed interface RefundResult : ViewEvent {
            data class RefundSucceeded(val patient: PatientModel) : RefundResult
            data class RefundFailed(val cause: String) : RefundResult
        }

        sealed interface UserEvent : ViewEvent {
            data class OnMonthSelected(val month: Month) : UserEvent
            data class OnYearSelected(val year: Year) : UserEvent
            data object OnBottomListReached : UserEvent
            data object OnBackClicked : UserEvent
            /**
             * A plain class, not a data class, so two instances are equal only if they are the
             * same object.
             */
            class OnLauncherRegistered(val launcher: ActivityResultLauncher<Intent>) : UserEvent
            data object OnMonthFilterClicked : UserEvent
            data object OnYearFilterClicked : UserEvent
            data object OnRefundSuccess : UserEvent
            data object OnRetry : UserEvent
            data object OnLinkedPatientsFilterSelected : UserEvent
            data class OnPatientsFilterApplied(val patients: List<PaidPatientFilterItem>) : UserEvent
            data class OnEntirePeriodSelectionUpdate(val isSelected: Boolean) : UserEvent
        }

    }

    sealed interface ViewEffect {
        /**
         * Pickers open with Int values, while the chosen values come back as Month and Year
         * events.
         */
        data class OpenYearPicker(val initialYear: Int) : ViewEffect
        data class OpenMonthPicker(val initialMonth: Int) : ViewEffect
        data class ShowGeneralError(val cause: String) : ViewEffect
    }

    sealed class ViewState {

        data class ShowPatientPicker(val patients: List<PaidPatientFilterItem>) : ViewState()

    }

    /**
     * The same item type feeds both ShowPatientPicker and OnPatientsFilterApplied.
     */
    data class PaidPatientFilterItem(
        val patient: PaidPatient,
        val isSelected: Boolean,
    )

}
