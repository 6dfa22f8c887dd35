/*
 * Declares Retrofit calls that fetch the widgets and the marketing stories for the emcmos start
 * screen.
 */
package me.ondoc.patient.libs.network.emc.data

import app.model.MarketingStorySessionModel
import app.model.WidgetModel as StartScreenWidgetModel
import retrofit2.http.GET
import retrofit2.http.Query

interface EmcStartScreenEndpoints {
    @GET("api/v2/emcmos/start-screen/widgets")
    suspend fun getStartScreenWidgets(): List<StartScreenWidgetModel>

    /**
     * releaseDate is sent unchanged as the appReleasedAt query parameter.
     */
    @GET("api/v2/emcmos/start-screen/stories")
    suspend fun getStartScreenStories(@Query("appReleasedAt") releaseDate: String): List<MarketingStorySessionModel>
}
