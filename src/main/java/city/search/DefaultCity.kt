/*
 * Pairs the default city with a flag for whether it may be changed.
 */
package city.search

import app.clinic.CityModel2

internal data class DefaultCity(
    val city: CityModel2,
    val canChangeCity: Boolean,
)
