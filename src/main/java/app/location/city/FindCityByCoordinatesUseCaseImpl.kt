/*
 * Looks up the city at given coordinates through the legacy city endpoints and copies the first
 * match's fields into a new CityModel.
 */
package app.location.city

import me.ondoc.data.models.CityModel
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.city.data.LegacyCityEndpoints

class FindCityByCoordinatesUseCaseImpl(
        private val legacyCityEndpoints: LegacyCityEndpoints
) : BaseUseCase(), FindCityByCoordinatesUseCase {

    override suspend fun invoke(
            latitude: Double,
            longitude: Double
    ): Result<CityModel?> {
        // execute, from BaseUseCase, produces the Result this method returns.
        return execute {
            // first() keeps only the first city returned; an empty response makes it throw rather
            // than yield null.
            legacyCityEndpoints
                    .getCities(1, 0L, latitude = latitude, longitude = longitude)
                    .first()
                    .let { CityModel().apply { id = it.id; name = it.name; subwaysCount = it.subwaysCount; tzOffset = it.tzOffset; tzName = it.tzName } }
        }
    }
}
