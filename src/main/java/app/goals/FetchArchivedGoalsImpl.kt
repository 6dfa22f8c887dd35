/*
 * Loads the first page of archived goals through the shared page loader and returns its Result
 * unchanged.
 */
package app.goals

import app.medical.ArchivedGoalModel
import app.network2.BaseUseCase
import app.network2.PagedList
import app.network2.PagedListLoader as PageLoader
import me.ondoc.patient.libs.network.emc.health.strategy.endpoints.data.EmcLorriBexEndpoints

class FetchArchivedGoalsImpl(
    private val emcLorriBexEndpoints: EmcLorriBexEndpoints
) : BaseUseCase(), FetchArchivedGoals {

    /**
     * The loader chooses offset and limit. This lambda only passes them on to the endpoint.
     */
    override suspend operator fun invoke(): Result<PagedList<ArchivedGoalModel>> =
        PageLoader.load { offset, limit ->
            emcLorriBexEndpoints.getArchivedGoals(offset = offset, limit = limit)
        }
}
