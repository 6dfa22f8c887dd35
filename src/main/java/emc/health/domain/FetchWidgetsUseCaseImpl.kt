package emc.health.domain

import me.ondoc.patient.libs.network.emc.data.EmcStartScreenEndpoints
import model.WidgetModel
import network.safeApiCall

class FetchWidgetsUseCaseImpl(
    private val emcEndpoints: EmcStartScreenEndpoints,
) : FetchWidgetsUseCase {
    /**
     * Request failures come back through the Result that safeApiCall returns.
     */
    override suspend fun invoke(): Result<List<WidgetModel>> = safeApiCall {
        emcEndpoints.getStartScreenWidgets()
    }
}
