/*
 * Contract for fetching the clinics that can run the given analyzes in a city.
 */
package cart

import geo.Coordinates
import app.clinic.ClinicModel2

interface AvailabilityChecker {

    suspend fun checkAvailability(
        cityId: Long,
        analyzesIds: List<Long>,
        subwayId: Long?,
        coordinates: Coordinates?,
    ): Result<List<ClinicModel2>>
}
