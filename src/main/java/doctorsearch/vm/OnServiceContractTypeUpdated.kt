/*
 * Filter action carrying a newly chosen service contact type.
 */
package doctorsearch.vm

import appointment.model.ServiceContactType

internal data class OnServiceContractTypeUpdated(
    val serviceContactType: ServiceContactType,
) : AppointmentFilterViewModel.Action
