/*
 * Fetches the cities for one insurance program, with the program id placed in the URL path.
 */
package me.ondoc.patient.libs.network.insurance.data

import app.clinic.CityModel2
import retrofit2.http.GET
import retrofit2.http.Path

interface InsuranceEndpoints {

	@GET("api/v2/insurance/programs/{id}/cities")
	suspend fun getCities(@Path("id") id: Long): List<CityModel2>

}
