package city.search

import me.ondoc.data.models.CityModel

/**
 * Pairs the default city with whether the user may change it.
 */
internal data class DefaultCity(
    val city: CityModel,
    val canChangeCity: Boolean,
)
