/*
 * Fetches the start-screen marketing stories, passing the app's build timestamp as the only
 * request argument, and returns a Result built by safeApiCall.
 */
package emc.health.domain

import app.config2.AppBuildConfig
import me.ondoc.patient.libs.network.emc.data.EmcStartScreenEndpoints
import app.model.MarketingStorySessionModel
import app.network2.safeApiCall
import java.time.format.DateTimeFormatter

class FetchStoriesUseCaseImpl(
    private val appBuildConfig: AppBuildConfig,
    private val emcEndpoints: EmcStartScreenEndpoints,
) : FetchFeedItemsUseCase {
    override suspend fun invoke(): Result<List<MarketingStorySessionModel>> = safeApiCall {
        // The build time is formatted with its zone offset, which ZZZZZ writes as +HH:MM, or Z at
        // zero offset.
        emcEndpoints.getStartScreenStories(
            appBuildConfig.dateBuilt.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ"))
        )
    }
}
