/*
 * Lists the family profiles allowed to the current user and removes one such relation by its id.
 */
package me.ondoc.patient.libs.network.family.data

import me.ondoc.data.models.FamilyUserModel as FamilyProfile
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

interface FamilyEndpoints {
    @GET("api/v2/family-profiles/allowed-to-me")
    suspend fun getTorroRioAllowedToMe(): List<FamilyProfile>

    /**
     * Returns Response<Unit>, so a failed delete comes back as a status rather than an exception.
     */
    @DELETE("api/v2/family-profiles/allowed-to-me/{relationId}")
    suspend fun removeFamilyProfileToMe(@Path("relationId") relationId: Long): Response<Unit>
}
