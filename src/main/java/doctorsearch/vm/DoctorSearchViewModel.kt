/*
 * Holds the state of the doctor-search filter screen, starting from the destination's primary and
 * secondary filter lists. The reducer turns each FilterAction into a new FiltersState. Appointment
 * and secondary-filter events each edit one list, and cancel rebuilds both lists from config.
 * Apply and reset keep the state but navigate back, and apply first hands the filters to the
 * listener. Every result then has canApply recomputed against the state captured at creation.
 */
package doctorsearch.vm

import app.doctorlist.state.DoctorListState
import doctorsearch.vm.FiltersViewModel.FilterAction
import doctorsearch.vm.FiltersViewModel.FiltersState
import filters.DoctorLanguage
import filters.MiniFilterState
import filters.SecondaryFiltersListState
import app.logging.Loggable
import app.logging.LoggerFactory
import me.ondoc.platform.config.JsonConfig
import app.navigation8.NavigationCommands

/**
 * The destination supplies both the starting filters and the list mode that cancel uses when it
 * rebuilds the primary filters.
 */
internal class DoctorSearchViewModel(
    jsonConfig: JsonConfig,
    destination: DoctorListState.Filter,
    private val navigation: NavigationCommands<DoctorListState>,
    private val filterEventsEventsDispatcher: DoctorSearchEventListener,
) : FiltersViewModel(
    initialState = FiltersState(
        primaryFiltersListState = destination.primaryFiltersListState,
        secondaryFiltersListState = destination.secondaryFiltersListState,
        canApply = false,
    ),
), Loggable by LoggerFactory.create() {

    // State at creation; filters can be applied only while the state differs from it.
    private val stateAtCreation = state.value

    override val reducer: (FiltersState, FilterAction) -> FiltersState =
        fun(state: FiltersState, event: FilterAction): FiltersState {
            // Each branch builds its result without setting canApply; that flag is fixed only at
            // the single return.
            val rv: FiltersState = when (event) {
                is ResetFiltersAction -> state.also {
                    // Reset changes no filters here; it only leaves the screen.
                    navigation.navigateBack()
                }
                ApplyFiltersAction -> state.also {
                    // The listener receives the filters exactly as they stand, and the returned
                    // state is unchanged.
                    filterEventsEventsDispatcher.onEvent(
                        OnFilterApplied(
                            primaryFiltersListState = state.primaryFiltersListState,
                            secondaryFiltersListState = state.secondaryFiltersListState,
                        )
                    )

                    navigation.navigateBack()
                }
                // Both lists are rebuilt by their factories, which get the names of every current
                // language entry, selected or not.
                CancelFiltersAction -> state.copy(
                    primaryFiltersListState = MiniFilterState.create(
                        doctorQuickFilters = jsonConfig.doctorSearchFilters,
                        doctorListMode = destination.doctorListMode,
                    ),
                    secondaryFiltersListState = SecondaryFiltersListState.create(
                        jsonConfig = jsonConfig,
                        speakingLanguages = state.secondaryFiltersListState.doctorLanguages
                            .map(DoctorLanguage::language)
                    ),
                )
                is AppointmentEvent -> state.copy(
                    primaryFiltersListState = when (event) {
                        is AppointmentEvent.OnAppointmentTypeSelected -> {
                            state.primaryFiltersListState.copy(
                                items = state.primaryFiltersListState.items.map {
                                    // Single choice: only items whose type equals the chosen one
                                    // end up selected, so picking a type deselects the previous
                                    // one, and a type that matches no item clears every selection.
                                    it.copy(isSelected = event.appointmentType == it.appointmentType)
                                }
                            )
                        }
                        is AppointmentEvent.OnAppointmentDateUpdated -> {
                            // Date and time are replaced outright, whatever their previous values;
                            // age, gender and experience below work the same way.
                            state.primaryFiltersListState.copy(appointmentDate = event.appointmentDate)
                        }
                        is AppointmentEvent.OnAppointmentTimeUpdated -> {
                            state.primaryFiltersListState.copy(appointmentTime = event.appointmentTime)
                        }
                    },
                )
                is SecondaryFilterAction -> state.copy(
                    secondaryFiltersListState = when (event) {
                        is SecondaryFilterAction.OnPatientAge -> {
                            state.secondaryFiltersListState.copy(
                                patientAge = event.age,
                            )
                        }
                        is SecondaryFilterAction.OnDoctorGender -> {
                            state.secondaryFiltersListState.copy(
                                doctorGender = event.doctorGender
                            )
                        }
                        is SecondaryFilterAction.OnDoctorLanguage -> {
                            state.secondaryFiltersListState.copy(
                                doctorLanguages = state.secondaryFiltersListState.doctorLanguages.map {
                                    // Flips every entry with a matching name and leaves the rest
                                    // alone, so a name that matches nothing leaves the list
                                    // unchanged.
                                    if (it.language == event.language) {
                                        it.copy(isSelected = !it.isSelected)
                                    } else {
                                        it
                                    }
                                }
                            )
                        }
                        is SecondaryFilterAction.OnDoctorExperience -> {
                            state.secondaryFiltersListState.copy(
                                doctorExperience = event.experience,
                            )
                        }
                    }
                )
            }

            // Copying in the creation value of canApply keeps that flag out of the comparison.
            // Example: toggling one language on makes the lists differ, so canApply becomes true.
            // Toggling it off again restores the original list, the copies compare equal, and
            // canApply is false.
            return rv.copy(canApply = rv.copy(canApply = stateAtCreation.canApply) != stateAtCreation)
        }
}
