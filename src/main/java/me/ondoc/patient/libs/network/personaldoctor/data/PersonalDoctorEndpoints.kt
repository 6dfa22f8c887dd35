/*
 * Fetches the current user's personal doctor; a non-2xx reply throws.
 */
package me.ondoc.patient.libs.network.personaldoctor.data

import me.ondoc.data.models.response.PersonalDoctorResponse as PersonalDoctor
import retrofit2.http.GET

interface PersonalDoctorEndpoints {

    @GET("api/v2/personal-doctors/current")
    suspend fun getPersonalDoctor(): PersonalDoctor

}
