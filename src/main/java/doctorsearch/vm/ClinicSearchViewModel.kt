package doctorsearch.vm

import appointment.DoctorListConfig.DoctorListMode
import appointment.Specialization
import app.viewmodel.BaseViewModel
import app.appointment.flow.NextAppointmentStep
import city.search2.CitySearchUiEvent
import app.clinic.ClinicModel2
import app.clinic.TitleValueResponseModel
import clinicselection.ClinicSelectionEvent
import doctor.DoctorSearch
import app.doctor.model.DoctorLegacyModel
import me.ondoc.data.models.ChatRoomModel
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import app.ui.state.CardStyles

abstract class ClinicSearchViewModel(
    initialState: ClinicSearchViewModel.ClinicSearchState,
) : BaseViewModel<ClinicSearchViewModel.ClinicSearchState, ClinicSearchViewModel.Event, ClinicSearchViewModel.Command, ClinicSearchViewModel.Effect>(initialState) {

    // region state
    data class ClinicSearchState(
        val isLoading: Boolean,
        val searchBarState: SearchBarState,
        val listState: ListState,
        val filterByClinicBar: FilterBarState
    )

    abstract fun isSearchEnabled(): Boolean
    abstract fun isFilterEnabled(): Boolean
    abstract fun hasDoctors(): Boolean

    sealed interface SearchBarState {
        /**
         * The only search bar variant without a query; code that reads the query must handle this
         * case separately.
         */
        data object EmptySearch : SearchBarState
        data class DisabledState(val query: String) : SearchBarState
        data class NonEmpty(
            val query: String,
            val fieldState: FieldState,
        ) : SearchBarState

        sealed interface FieldState {
            data object CanClear : FieldState
            data object Loading : FieldState
        }
    }

    sealed interface ListState {
        data class NoSearchResults(val canAddNewDoctor: Boolean) : ListState
        data class SearchResults(val items: List<DoctorListItem>) : ListState
        data object NoSelectedClinics : ListState
        data object NoVisitedClinics : ListState
        data object SearchError : ListState
    }

    sealed class FilterBarState {
        sealed class ShimFilterBarState : FilterBarState() {
            data object MultipleClinicsShim : ShimFilterBarState()
            data object VisitedClinicsShim : ShimFilterBarState()
            data object MultipleClinicsEmcShim : ShimFilterBarState()
        }

        sealed class ClinicSelectionFilterBarState : FilterBarState() {
            sealed class SingleZalmeTecState : ClinicSelectionFilterBarState() {
                data class CurrentClinic(
                    val clinicName: String,
                    val clinicAddress: String
                ) : SingleZalmeTecState()

                data class AllClinicsInSelectedCity(
                    val selectedCityId: Long,
                    val selectedCity: String
                ) : SingleZalmeTecState()

                data class VisitedClinics(
                    val clinicsVisitedByPatient: List<CardStyles.CardSpec.CardModel>
                ) : SingleZalmeTecState() {
                    /**
                     * Taken once from the list size when the object is built. Because it is
                     * declared in the body, it is left out of equals, hashCode, toString and copy.
                     */
                    val visitedClinicsCount = clinicsVisitedByPatient.size
                }

                data class MultipleClinics(
                    val selectedClinicsIds: List<Long>
                ) : SingleZalmeTecState() {
                    /**
                     * Taken once from the list size, so duplicate ids are counted each time they
                     * appear. Like any body property, it plays no part in equality.
                     */
                    val selectedClinicsCount = selectedClinicsIds.size
                }
            }

            data class MultipleClinicsEmc(
                val allBranchesWithSelection: List<Pair<TitleValueResponseModel, Boolean>>
            ) : ClinicSelectionFilterBarState() {
                /**
                 * Counts only the pairs whose flag is true; for three branches flagged true,
                 * false, true this gives 2. The list still holds the unselected branches as well.
                 */
                val selectedCount = allBranchesWithSelection.count { (_, isSelected) -> isSelected }
            }
        }

        /**
         * Sits outside both subgroups, so a check for ClinicSelectionFilterBarState or
         * ShimFilterBarState does not match it.
         */
        data object None : FilterBarState()
    }
    // endregion

    // region events
    sealed interface Event {
        // region doctors
        data class OnDoctorsLoaded(
            val doctors: List<DoctorSearch>,
            val noSpecializationsFound: Boolean,
        ) : Event
        data class OnLegacyDoctorsLoaded(
            val doctors: List<DoctorLegacyModel>,
        ) : Event

        data class OnFailedToLoadLegacyDoctors(
            val causeMsg: String,
        ) : Event

        data class OnFailedToLoadDoctors(
            val causeMsg: String,
        ) : Event

        data class OnFailedToUpdateFavoriteState(
            val item: DoctorListItem.DoctorItem,
            val causeMsg: String,
        ) : Event
        // endregion

        // region clinics
        data class OnCitySelectionEvent(val event: CitySearchUiEvent) : Event
        data class OnFailedToLoadOnAllBranches(val cause: String) : Event
        data class OnFailedToLoadAllEmcBranches(val cause: String) : Event
        /**
         * A plain class rather than a data class, so two events carrying equal lists are still
         * unequal, and there is no copy or destructuring.
         */
        class OnBranchesLoadedEvent(val branches: List<ClinicModel2>) : Event
        /**
         * A plain class, so equality is by reference, the same as OnBranchesLoadedEvent.
         */
        class OnSelectedBranchesLoadedEvent(val branches: List<TitleValueResponseModel>) : Event
        data class OnClinicSelectionEvent(val event: ClinicSelectionEvent) : Event
        // endregion

        // region specializations
        data class OnSpecializationsLoaded(
            val specializations: List<Specialization>,
            val doctorListMode: DoctorListMode,
        ) : Event

        data class OnFailedToLoadSpecializations(
            val causeMsg: String,
        ) : Event
        // endregion

        // region chat
        class OnChatRoomLoadedEvent(val chatRoomModel: ChatRoomModel) : Event
        data class OnFailedToFetchDoctorChatRoom(val causeMsg: String) : Event
        // endregion

        // region booking
        data class OnNextBookingStepAcquired(
            val nextStep: NextAppointmentStep<SingletonParcelType, FlagParcelType>,
        ) : Event

        data class OnFailedToAcquireNextBookingStep(val cause: String) : Event
        // endregion
    }

    sealed interface Command {
        data class DispatchDoctorSelection(val doctor: DoctorLegacyModel) : Command
        data class DispatchSpecializationSelection(val specialization: DoctorListItem.SpecializationItem) : Command
        /**
         * A plain class, so two commands for the same room are never equal.
         */
        class OpenChatRoomCommand(val chatRoomModel: ChatRoomModel) : Command
        data class ShowGeneralError(val message: String) : Command
    }

    sealed interface Effect {
        data object ShowZalmeTec : Effect
        data class ShowVisitedClinics(
            val clinics: List<CardStyles.CardSpec.CardModel>,
        ) : Effect
    }
    // endregion
}
