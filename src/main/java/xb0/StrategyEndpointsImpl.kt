/*
 * Fetches a ConnectionStatusRootModel from the endpoint inside BaseUseCase's execute, throwing
 * HttpException for a failed response.
 */
package xb0

import app.medical.ConnectionStatusRootModel
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.emc.health.strategy.endpoints.data.EmcLorriBexEndpoints
import retrofit2.HttpException
import v70.FetchLorriBex

class StrategyEndpointsImpl(
    private val emcLorriBexEndpoints: EmcLorriBexEndpoints,
) : BaseUseCase(), FetchLorriBex {

    // A status outside 2xx is a failure.
    override suspend fun invoke(): Result<ConnectionStatusRootModel?> = execute {
        val response = emcLorriBexEndpoints.getLorriBex()
        if (!response.isSuccessful) throw HttpException(response)
        // A successful response can still have a null body, which is why the result is nullable.
        response.body()
    }
}
