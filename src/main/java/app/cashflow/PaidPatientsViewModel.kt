package app.cashflow

import android.content.Intent
import app.model.TransactionModel
import app.model.TransactionPatient
import app.network2.PagedList
import app.model.TransactionPatientModel
import d.d_2
import java.time.Month
import java.time.Year
import app.viewmodel.BaseViewModel
import patient.PatientModel

internal abstract class PaidPatientsViewModel(initialState: CashFlowState) : BaseViewModel<
        CashFlowState,
        PaidPatientsViewModel.PaidPatientsViewEvent,
        PaidPatientsViewModel.PaidPatientsViewEffect,
        PaidPatientsViewModel.PaidPatientsViewState>(initialState) {

    /**
     * Sealed, so a when over these events must cover every result and user case or have an else
     * branch.
     */
    sealed interface PaidPatientsViewEvent {

        sealed interface TransactionsPageResult : PaidPatientsViewEvent {
            /**
             * The first page brings the whole paged list; later pages each arrive as a single Page
             * in NextPageSuccess.
             */
            data class FirstPageSuccess(val pagedList: PagedList<TransactionModel>) : TransactionsPageResult
            data class NextPageSuccess(val transactions: PagedList.Page<TransactionModel>) : TransactionsPageResult
            data class Failure(val cause: String) : TransactionsPageResult
        }

        sealed interface PatientsLoadResult : PaidPatientsViewEvent {
            data class Success(val patients: List<TransactionPatient>) : PatientsLoadResult
            data class Failure(val cause: String) : PatientsLoadResult
        }

        sealed interface RefundResult : PaidPatientsViewEvent {
            data class Success(val patient: PatientModel) : RefundResult
            data class Failure(val cause: String) : RefundResult
        }

        sealed interface UserEvent : PaidPatientsViewEvent {
            data class OnMonthSelected(val month: Month) : UserEvent
            data class OnYearSelected(val year: Year) : UserEvent
            data object OnBottomListReached : UserEvent
            data object OnBackClicked : UserEvent
            /**
             * Unlike its siblings, this is a plain class, so two instances are equal only when
             * they are the same object, and no copy or toString is generated.
             */
            class OnLauncherRegistered(val launcher: d_2<Intent>) : UserEvent
            data object OnMonthFilterClicked : UserEvent
            data object OnYearFilterClicked : UserEvent
            data object OnRefundSuccess : UserEvent
            data object OnRetry : UserEvent
            data object OnLinkedPatientsFilterSelected : UserEvent
            data class OnPatientsFilterApplied(val patients: List<PaidPatientFilterItem>) : UserEvent
            data class OnEntirePeriodSelectionUpdate(val isSelected: Boolean) : UserEvent
        }

    }

    sealed interface PaidPatientsViewEffect {
        data class OpenYearPicker(val initialYear: Int) : PaidPatientsViewEffect
        data class OpenMonthPicker(val initialMonth: Int) : PaidPatientsViewEffect
        data class ShowGeneralError(val cause: String) : PaidPatientsViewEffect
    }

    sealed class PaidPatientsViewState {

        data class ShowPatientPicker(val patients: List<PaidPatientFilterItem>) : PaidPatientsViewState()

    }

    /**
     * A data class, so changing a selection makes a copy with another isSelected value instead of
     * mutating the item.
     */
    data class PaidPatientFilterItem(
        val patient: TransactionPatientModel,
        val isSelected: Boolean,
    )

}
