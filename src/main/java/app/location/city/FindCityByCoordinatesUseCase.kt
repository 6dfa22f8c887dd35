/*
 * Resolves coordinates to a possibly null city inside a Result.
 */
package app.location.city

import me.ondoc.data.models.CityModel

interface FindCityByCoordinatesUseCase {

    suspend operator fun invoke(
            latitude: Double,
            longitude: Double
    ): Result<CityModel?>
}
