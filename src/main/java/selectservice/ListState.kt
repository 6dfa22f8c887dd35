/*
 * Either a no-matches placeholder or the aggregated services to list.
 */
package selectservice

import app.appointment.flow.FlowStep

sealed interface ListState {
    data object NoResultsPlaceHolder : ListState
    data class ListShown(val listItems: List<FlowStep.SelectService.AggregatedServices>) : ListState
}
