/*
 * Manages related clinic groups: paged group listing, per-clinic rights within a group, rights
 * updates, and disconnecting from a group or from one identifier inside it. List calls take limit
 * and offset and return the parsed list, throwing on a non-2xx status. Single-item reads and all
 * writes return Response, so the status stays with the caller.
 */
package me.ondoc.patient.libs.network.clinic.data

import app.clinic5.ClinicGroup
import app.clinic5.ClinicIdentifier
import app.clinic5.ClinicRights
import app.clinic5.PutClinicRights
import app.clinic5.Unlink
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RelatedClinicGroupsEndpoints {
    @GET("api/v2/clinic/related-groups")
    suspend fun getRelatedClinicGroups(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): List<ClinicGroup>

    /**
     * The group id goes into the path. Group 7 with limit 20 and offset 40 requests
     * .../related-groups/7/clinic-rights?limit=20&offset=40.
     */
    @GET("api/v2/clinic/related-groups/{clinicGroupId}/clinic-rights")
    suspend fun getClinicGroupRights(
        @Path("clinicGroupId") clinicGroupId: Long,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): List<ClinicRights>

    /**
     * Uses the same path as updateAccessRights. Response lets a non-2xx reply be handled without
     * an exception, and body() is null in that case.
     */
    @GET("api/v2/clinic/related-groups/{clinicGroupId}/clinic-rights/{clinicId}")
    suspend fun getClinicRights(
        @Path("clinicGroupId") clinicGroupId: Long,
        @Path("clinicId") clinicId: Long
    ): Response<ClinicRights>

    @PUT("api/v2/clinic/related-groups/{clinicGroupId}/clinic-rights/{clinicId}")
    suspend fun updateAccessRights(
        @Path("clinicGroupId") clinicGroupId: Long,
        @Path("clinicId") clinicId: Long,
        @Body newClinicRights: PutClinicRights
    ): Response<Unit>

    /**
     * Both disconnect calls send an Unlink body. This one targets only the group path, while
     * unlinkFromClinicMis also names an identifier.
     */
    @POST("api/v2/clinic/related-groups/{clinicGroupId}/disconnect")
    suspend fun unlinkFromClinicGroup(
        @Path("clinicGroupId") clinicGroupId: Long,
        @Body unlink: Unlink
    ): Response<Unit>

    @GET("api/v2/clinic/related-groups/{clinicGroupId}/identifiers")
    suspend fun getClinicGroupMisIdentifiers(
        @Path("clinicGroupId") clinicGroupId: Long,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): List<ClinicIdentifier>

    /**
     * Both ids go into the path, so group 7 and identifier 15 post to
     * .../related-groups/7/identifiers/15/disconnect.
     */
    @POST("api/v2/clinic/related-groups/{clinicGroupId}/identifiers/{patientIdentifier}/disconnect")
    suspend fun unlinkFromClinicMis(
        @Path("clinicGroupId") clinicGroupId: Long,
        @Path("patientIdentifier") patientIdentifier: Long,
        @Body unlink: Unlink
    ): Response<Unit>
}
