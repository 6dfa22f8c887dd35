/*
 * Keeps only the first three directions unless the filter given at construction equals
 * INITIAL_CLINICS_NEW_FILTER, in which case the whole list passes through.
 */
package chat2

import me.ondoc.data.models.DirectionModel
import me.ondoc.data.models.filters.ClinicsFilterNewModel
import me.ondoc.data.models.filters.INITIAL_CLINICS_NEW_FILTER

internal class DirectionsLimiter(
    private val filter: ClinicsFilterNewModel
    ): (List<DirectionModel>) -> List<DirectionModel> {
    override fun invoke(models: List<DirectionModel>): List<DirectionModel> {
        return if (filter != INITIAL_CLINICS_NEW_FILTER) models.take(3) else models
    }
}
