/*
 * Searches doctor services for one appointment type, an optional query and a clinic filter, then
 * merges them into selectable entries. The request runs inside runSafely, whose lambda gets offset
 * and limit. On success, services are grouped by upper-cased name, and each group becomes one
 * entry with its service and clinic ids, a specialization and a price summary that jsonConfig can
 * switch off.
 */
package app.appointment.usecases

import app.appointment.flow.FlowStep
import app.network2.BaseUseCase
import app.network2.fetchAllPages as runSafely
import app.appointment.model.AppointmentType2
import app.consultation.toBackendValue as toRequestType
import appointment.common.PriceInfo
import me.ondoc.patient.libs.network.doctorsearch.data.DoctorSearchEndpoints
import me.ondoc.platform.config.JsonConfig

class FetchAvailableDoctorServicesUseCaseImpl(
    private val jsonConfig: JsonConfig,
    private val doctorSearchEndpoints: DoctorSearchEndpoints
) : BaseUseCase(), ClinicsSearchUseCase {

    override  suspend fun fetchClinics(
        appointmentType: AppointmentType2,
        query: String?,
        filter: FlowStep.SelectSpecialization.SpecializationClinicsFilter
    ): Result<List<FlowStep.SelectService.AggregatedServices>> {

        // Each filter narrows the search one way only: AllInSelectedCity by cityId, ClinicsList by
        // clinicIds, and ClinicsListEmc by branch tag names. A null query sends an empty
        // globalSearch list.
        val servicePrices = runSafely { offset, limit ->
            doctorSearchEndpoints.searchDoctorServices(
                offset,
                limit,
                appointmentType = listOf(appointmentType.toRequestType()),
                globalSearch = listOfNotNull(query),
                clinicIds = when (filter) {
                    is FlowStep.SelectSpecialization.SpecializationClinicsFilter.AllInSelectedCity -> null
                    is FlowStep.SelectSpecialization.SpecializationClinicsFilter.ClinicsList -> filter.clinicIds
                    is FlowStep.SelectSpecialization.SpecializationClinicsFilter.ClinicsListEmc -> null
                },
                cityIds = when (filter) {
                    is FlowStep.SelectSpecialization.SpecializationClinicsFilter.AllInSelectedCity -> filter.cityId
                    is FlowStep.SelectSpecialization.SpecializationClinicsFilter.ClinicsList -> null
                    is FlowStep.SelectSpecialization.SpecializationClinicsFilter.ClinicsListEmc -> null
                },
                serviceTags = (filter as? FlowStep.SelectSpecialization.SpecializationClinicsFilter.ClinicsListEmc)?.branchTags?.map { it.name }
            )
        }

        // A failure passes through untouched. Names that differ only in case, such as "Ecg" and
        // "ECG", merge into one entry named "ECG".
        return servicePrices.map { services ->
            services.groupBy { it.name.uppercase() }.map { (name, services) ->
                val serviceWithClinic = services.map { service -> FlowStep.SelectService.ServiceWithClinic(service.id, service.clinic.id) }
                // groupBy yields no empty groups, so first() always has an element; the
                // specializations of later services in the group are ignored.
                val specializationName = services.first().specialization.name
                val priceInfo = if (jsonConfig.isShowAppointmentPrices) {
                    // distinct prices in ascending order, so the first one is the lowest
                    val prices = services.map {
                        when (appointmentType) {
                            AppointmentType2.Visit -> it.visitPrice
                            AppointmentType2.Chat -> it.chatPrice
                            AppointmentType2.Video -> it.videoPrice
                            else -> null
                        }
                    }.filterNotNull().distinct().sorted()
                    // Currency is read from the first service only.
                    val currency = services.first().currency.name
                    // Example: prices 500, 300, 500 become [300, 500], giving PriceRange(300). A
                    // single price of 0 gives PriceFree. No price for this type, including any
                    // type besides Visit, Chat and Video, gives PriceHidden.
                    when {
                        prices.isEmpty() -> PriceInfo.PriceHidden
                        prices.size == 1 -> if (prices[0] == 0L) PriceInfo.PriceVisible.PriceFree
                        else PriceInfo.PriceVisible.PriceExact(prices[0], currency)
                        else -> PriceInfo.PriceVisible.PriceRange(prices[0], currency)
                    }
                } else {
                    // With prices switched off in config, every entry is hidden.
                    PriceInfo.PriceHidden
                }
                FlowStep.SelectService.AggregatedServices(
                    serviceWithClinic, specializationName = specializationName, serviceName = name, price = priceInfo
                )

            }

        }
    }

}
