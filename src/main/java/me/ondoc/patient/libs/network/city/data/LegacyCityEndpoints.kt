/*
 * Pages through cities by limit and offset. The optional filters default to null and Retrofit
 * drops null query values, so getCities(20, 0) sends only limit=20&offset=0.
 */
package me.ondoc.patient.libs.network.city.data

import app.clinic.CityModel2
import retrofit2.http.GET
import retrofit2.http.Query

interface LegacyCityEndpoints {
    @GET("api/v2/cities")
    suspend fun getCities(
        @Query("limit") limit: Int,
        @Query("offset") offset: Long,
        @Query("query") query: String? = null,
        @Query("latitude") latitude: Double? = null,
        @Query("longitude") longitude: Double? = null
    ): List<CityModel2>
}
