/*
 * Retrofit API that reads the loyalty membership status as a LoyaltyCardModel wrapped in a
 * Response.
 */
package me.ondoc.patient.repository.remote

import me.ondoc.data.models.emc.LoyaltyCardModel
import retrofit2.Response
import retrofit2.http.GET

interface EmcMembershipService {

    @GET("api/v2/emcmos/loyalty-program/membership-status")
    suspend fun getMembershipStatus(): Response<LoyaltyCardModel>

}
