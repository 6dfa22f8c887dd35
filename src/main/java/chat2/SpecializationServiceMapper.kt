/*
 * Marks each service response as a second_opinion visit and wraps the list in a single view model
 * whose first argument is null.
 */
package chat2

import me.ondoc.data.models.response.AppointmentSpecializationServiceResponseModel
import me.ondoc.patient.data.models.vm.DoctorSpecializationServiceViewModel

/**
 * Используем как маппер, так и обертку над этим списоком
 */
object SpecializationServiceMapper {
    operator fun invoke(services: List<AppointmentSpecializationServiceResponseModel>) =
        services.run {
            // apply changes each response object in place, so the items in the caller's list
            // change too.
            val list = map { it.apply { visitType = "second_opinion" } }
            listOf(
                DoctorSpecializationServiceViewModel(
                    null,
                    list
                )
            )
        }
}
