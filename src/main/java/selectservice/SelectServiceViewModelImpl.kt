/*
 * Drives the select-service screen through a reducer that handles back, search and selection
 * events, filtering the destination's services by name prefix and starting a next-step request
 * when a service is selected. The request runs in viewModelScope, and its success or failure is
 * passed to dispatch as an event. That event clears the loading flag and then either navigates to
 * the mapped destination or emits a general error. The isBlockingLoading flag links these steps:
 * while it is set, the reducer starts no further request.
 */
package selectservice

import androidx.lifecycle.viewModelScope
import app.appointment.flow.FlowInteractor
import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStepWithOutput
import app.logging.Loggable
import app.logging.createLoggable
import app.navigation.destinations.Destinations
import app.appointment.flow.NextStepMapper.toDestination
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import appointment.common.PriceInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SelectServiceViewModelImpl(
    private val destination: Destinations.SelectServiceDestination,
    private val navigation: NavigationCommands<Destinations>,
    private val flowStepInteractor: FlowInteractor
) :
    SelectServiceViewModel(initialState(destination)), Loggable by createLoggable() {

    override val reducer: (SelectServiceState, SelectServiceEvent) -> SelectServiceState =
        { currentState, event ->
            var newState = currentState
            when (event) {
                // Navigation is a side effect; the state is returned unchanged.
                OnBackClicked -> navigation.navigateBack()

                is OnSearchQueryChanged -> {
                    // The query is trimmed before comparing, so added spaces alone do not
                    // refilter; for example, "ca " after "ca" is ignored.
                    val searchString = event.query.trim()
                    if (searchString != newState.searchBarState.query) {
                        // Filtering starts at two characters; a shorter query matches every service
                        val filterString =
                            if (searchString.length >= 2) searchString else ""
                        val updatedSearchBarState = newState.searchBarState.copy(query = searchString)
                        // Filters the destination's full service list each time, not the one
                        // currently shown; a one-letter query gives a filterString of "", which
                        // every name starts with, so all services are listed.
                        val filteredList = destination.data.services.filter {
                            it.serviceName.startsWith(filterString, ignoreCase = true)
                        }
                        newState = newState.copy(
                            searchBarState = updatedSearchBarState,
                            listState = if (filteredList.isEmpty()) ListState.NoResultsPlaceHolder else ListState.ListShown(
                                filteredList
                            )
                        )
                    }
                }

                is OnServiceSelected -> {
                    // Ignores further selections while a request is in flight.
                    if (!newState.isBlockingLoading) {
                        newState = newState.copy(isBlockingLoading = true)
                        moveToNextFlowStep(query = event.params.serviceName, services = event.params.serviceIds, priceInfo = event.params.price)
                    }
                }

                is SelectServiceEvent.OnFailedToRetrieveNextFlowStep -> {
                    // Clears loading so the user can pick a service again after the error.
                    newState = newState.copy(isBlockingLoading = false)
                    emit(ViewEffect.ShowGeneralError(event.cause))
                }

                is SelectServiceEvent.OnNextFlowStepRetrieved -> {
                    newState = newState.copy(isBlockingLoading = false)
                    navigation.forwardTo(
                        toDestination(event.response)
                    )
                }
            }
            newState
        }

    private fun moveToNextFlowStep(query: String, services: List<FlowStep.SelectService.ServiceWithClinic>, priceInfo: PriceInfo): Job =
        viewModelScope.launch {
            // Sends the chosen name, services and price as this step's output, together with the
            // destination's step registry.
            flowStepInteractor.execute(destination.stepOutputsRegistry, currentStepWithOutput = FlowStepWithOutput(FlowStep.SelectService, FlowStep.SelectService.SelectServiceOutput(query, services, priceInfo)))
                .fold(
                    onSuccess = { SelectServiceEvent.OnNextFlowStepRetrieved(it) },
                    onFailure = {
                        SelectServiceEvent.OnFailedToRetrieveNextFlowStep(it.toReadableMessage())
                    }
                ).let { dispatch(it) }
        }
}
