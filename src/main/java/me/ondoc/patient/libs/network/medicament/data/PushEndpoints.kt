package me.ondoc.patient.libs.network.medicament.data

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Url

interface PushEndpoints {

    /**
     * Performs the action a push named, at the full URL built from its path.
     */
    @POST
    suspend fun pushAction(@Url url: String): Response<Unit>
}
