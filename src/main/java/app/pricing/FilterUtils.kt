package app.pricing

import app.clinic.CityModel2

object FilterUtils {

    /** The default filter of a city: nothing chosen but the city, for every patient. */
    fun create(city: CityModel2, canChangeCity: Boolean) = AnalysisFilter(
        city = city,
        canChangeCity = canChangeCity,
        categoryIds = emptyList(),
        diseaseIds = emptyList(),
        bodySystemIds = emptyList(),
        patientType = PatientType.ALL,
        isComplex = false,
    )

    /** True when the filter narrows the city's catalogue, i.e. differs from the city's default. */
    fun hasCity(filter: AnalysisFilter): Boolean = isClearable(filter)

    /** True when something besides the city is chosen, so the filter can be cleared. */
    fun isClearable(filter: AnalysisFilter): Boolean = filter != create(filter.city, filter.canChangeCity)
}
