package selectservice

import app.appointment.flow.FlowStep

/** The tapped row: its services across clinics, name and price become the step's output. */
data class OnServiceSelected(val params: FlowStep.SelectService.AggregatedServices) : SelectServiceViewModel.SelectServiceEvent
