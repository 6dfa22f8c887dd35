/*
 * Defines the shared contract for a clinic and doctor search screen model: its state, the events
 * fed into it, the one-off commands and the dialogs it can raise. ClinicSearchState joins a
 * loading flag with three separate parts (search bar, result list and filter bar), each a sealed
 * hierarchy that can be matched exhaustively. Events report results and failures of loads and
 * selections. Commands leave through sendCommand and dialogs through updateDialog. Subclasses
 * supply the behaviour and answer whether search, filtering and doctors are available.
 */
package doctorsearch.vm

import doctorlist.DoctorListMode
import app.appointment.model.SpecializationItem
import app.viewmodel.BaseViewModel
import app.appointment.flow.NextAppointmentStep
import city.search2.CitySearchUiEvent
import app.mvi.DialogState
import mvi.EventEnvelope
import app.clinic.ClinicModel2
import app.clinic.TitleValueResponseModel
import clinic.selection.ClinicSelection
import doctor.DoctorSearch
import app.doctor.model.DoctorLegacyModel
import me.ondoc.data.models.ChatRoomModel
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import app.ui.state.CardStyles

abstract class ClinicSearchViewModel(
    initialState: ClinicSearchViewModel.ClinicSearchState,
) : BaseViewModel<ClinicSearchViewModel.ClinicSearchState, ClinicSearchViewModel.Event, ClinicSearchViewModel.Command, ClinicSearchViewModel.Dialog>(initialState) {

    /**
     * Commands bypass ClinicSearchState and go straight to the base emit.
     */
    protected fun sendCommand(command: Command) = emit(command)

    /** A visible dialog travels to the screen as a value, a hidden one as an empty envelope. */
    protected fun updateDialog(dialog: DialogState<Dialog>) = sendEvent(
        when (dialog) {
            is DialogState.Visible -> EventEnvelope.Value(dialog.value)
            is DialogState.Hidden -> EventEnvelope.Empty()
        }
    )

    // region state
    data class ClinicSearchState(
        val isLoading: Boolean,
        val searchBarState: SearchBarState,
        val listState: ListState,
        val filterByClinicBar: FilterBarState
    )

    /**
     * Each subclass answers these from its own data; nothing here ties them to fields of
     * ClinicSearchState.
     */
    abstract fun isSearchEnabled(): Boolean
    abstract fun isFilterEnabled(): Boolean
    abstract fun hasDoctors(): Boolean

    /**
     * The three cases are alternatives: only Active carries a query and a Status, while Disabled
     * keeps display text with no query.
     */
    sealed interface SearchBarState {
        data object Empty : SearchBarState
        data class Disabled(val text: String) : SearchBarState
        data class Active(
            val query: String,
            val status: Status,
        ) : SearchBarState

        /**
         * Idle and Loading are the only two statuses an Active bar can carry.
         */
        sealed interface Status {
            data object Idle : Status
            data object Loading : Status
        }
    }

    /**
     * Only SearchResultsState holds items; every other case carries no list data.
     */
    sealed interface ListState {
        /**
         * canAddNewDoctor separates an empty list that offers adding a doctor from one that does
         * not.
         */
        data class Empty(val canAddNewDoctor: Boolean) : ListState
        data class SearchResultsState(val items: List<DoctorListItem>) : ListState
        data object NoSelection : ListState
        data object NoAvailableBranches : ListState
        data object Error : ListState
    }

    sealed class FilterBarState {
        /** The bar waits for its data; Branches waits for the branch list of the Branches tab. */
        sealed class Loading : FilterBarState() {
            data object Branches : Loading()
            /**
             * EmcBranches is a separate loading case, so a check for Loading.Branches does not
             * match it.
             */
            data object EmcBranches : Loading()
        }

        sealed class Visible : FilterBarState() {
            /**
             * Tab and EmcBranches both sit under Visible, so a check for Tab does not match
             * EmcBranches.
             */
            sealed class Tab : Visible() {
                data class CurrentClinic(
                    val clinicName: String,
                    val clinicAddress: String
                ) : Tab()

                data class City(
                    val cityId: Long,
                    val cityName: String
                ) : Tab()

                data class Clinics(
                    val clinicIds: List<Long>
                ) : Tab()

                data class Branches(
                    val branches: List<CardStyles.CardSpec.CardModel>
                ) : Tab()
            }

            /**
             * Each pair holds a branch and a flag telling whether it is selected.
             */
            data class EmcBranches(
                val branches: List<Pair<TitleValueResponseModel, Boolean>>
            ) : Visible() {
                /**
                 * Computed once when the instance is built: for flags true, false, true it is 2. A
                 * changed selection needs a new instance, because the list is fixed.
                 */
                val selectedCount = branches.count { (_, isSelected) -> isSelected }
            }
        }

        /**
         * Sits outside both subgroups, so a check for Visible or Loading does not match it.
         */
        data object Hidden : FilterBarState()
    }
    // endregion

    // region events
    sealed interface Event {
        // region doctors
        data class OnDoctorsLoadedEvent(
            val result: List<DoctorSearch>,
            val isThrottlingRequired: Boolean,
        ) : Event
        /**
         * Legacy doctor loads have their own success and failure events, separate from
         * OnDoctorsLoadedEvent and OnFailedToLoadDoctorsEvent.
         */
        data class OnLegacyDoctorsLoadedEvent(
            val doctors: List<DoctorLegacyModel>,
        ) : Event

        data class OnFailedToLoadLegacyDoctorsEvent(
            val message: String,
        ) : Event

        data class OnFailedToLoadDoctorsEvent(
            val message: String,
        ) : Event

        /**
         * Carries the doctor item whose favorite change failed, together with the message.
         */
        data class OnFailedToUpdateFavoriteStateEvent(
            val doctor: DoctorListItem.DoctorItem,
            val message: String,
        ) : Event
        // endregion

        // region clinics
        data class OnCitySelectionEvent(val selection: CitySearchUiEvent) : Event
        data class OnFailedToLoadAllBranchesEvent(val message: String) : Event
        data class OnFailedToLoadAllEmcBranchesEvent(val message: String) : Event
        /**
         * A plain class, not a data class, so two events with equal lists are compared by
         * identity, not by value.
         */
        class OnBranchesLoadedEvent(val branches: List<ClinicModel2>) : Event
        class OnSelectedBranchesLoadedEvent(val branches: List<TitleValueResponseModel>) : Event
        data class OnClinicSelectionEvent(val selection: ClinicSelection) : Event
        // endregion

        // region specializations
        data class OnSpecializationsLoadedEvent(
            val specializations: List<SpecializationItem>,
            val mode: DoctorListMode.Search,
        ) : Event

        data class OnFailedToLoadSpecializationsEvent(
            val message: String,
        ) : Event
        // endregion

        // region chat
        class OnChatRoomLoadedEvent(val chatRoom: ChatRoomModel) : Event
        data class OnFailedToFetchDoctorChatRoomEvent(val message: String) : Event
        // endregion

        // region booking
        data class OnNextBookingStepAcquiredEvent(
            val step: NextAppointmentStep<SingletonParcelType, FlagParcelType>,
        ) : Event

        data class OnFailedToAcquireNextBookingStepEvent(val message: String) : Event
        // endregion
    }

    /**
     * One-off actions for the screen, sent through sendCommand rather than stored in state.
     */
    sealed interface Command {
        /**
         * Carries the legacy doctor model unchanged.
         */
        data class TorvoVo(val doctor: DoctorLegacyModel) : Command
        data class SelectSpecialization(val specialization: DoctorListItem.SpecializationItem) : Command
        class OpenChatRoom(val chatRoomModel: ChatRoomModel) : Command
        /**
         * Carries only the message text.
         */
        data class ShowError(val message: String) : Command
    }

    /**
     * Shown and hidden through updateDialog, wrapped in DialogState.
     */
    sealed interface Dialog {
        data object SearchUnavailable : Dialog
        /**
         * Uses the same card model type as FilterBarState.Visible.Tab.Branches.
         */
        data class BranchPicker(
            val branches: List<CardStyles.CardSpec.CardModel>,
        ) : Dialog
    }
    // endregion
}
