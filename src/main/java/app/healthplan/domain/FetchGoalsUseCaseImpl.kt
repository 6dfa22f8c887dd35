/*
 * Loads goals from EmcLorriBexEndpoints inside BaseUseCase.execute and turns a rejected response
 * into an HttpException.
 */
package app.healthplan.domain

import app.medical.GoalsModel
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.emc.health.strategy.endpoints.data.EmcLorriBexEndpoints
import retrofit2.HttpException

class FetchGoalsUseCaseImpl(
    private val emcLorriBexEndpoints: EmcLorriBexEndpoints,
) : BaseUseCase(),
    FetchGoalsUseCase {

    override suspend fun invoke(): Result<GoalsModel> = execute {
        // takeIf yields null both for a failed status and for a successful response with no body,
        // so both cases throw.
        emcLorriBexEndpoints.getGoals().run { body().takeIf { isSuccessful } ?: throw HttpException(this) }
    }
}
