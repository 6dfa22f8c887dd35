package city.search

import app.clinic.CityModel

/**
 * Pairs the default city with whether the user may change it.
 */
internal data class DefaultCity(
    val city: CityModel,
    val canChangeCity: Boolean,
)
