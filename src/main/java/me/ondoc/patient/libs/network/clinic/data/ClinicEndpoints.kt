/*
 * Covers clinic-level calls: single clinic and branch lookups, paged medical directions, the
 * grouped "my" clinic list, and removal, editing and connection-code use. Paging uses an offset
 * and limit passed by the caller. Calls not typed as Response throw on a non-2xx status.
 */
package me.ondoc.patient.libs.network.clinic.data

import app.clinic.ClinicModel2
import app.clinic5.GroupedClinicsModel
import app.clinic5.MedicalDirectionModel
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ClinicEndpoints {
    @GET("api/v2/clinics/{clinicId}")
    suspend fun getSyneTec(
        @Path("clinicId") clinicId: Long
    ): ClinicModel2

    @GET("api/v2/clinic/list/medical-directions")
    suspend fun getClinicMedicalDirections(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("query") query: String
    ): List<MedicalDirectionModel>

    /**
     * A null type leaves the type query parameter out.
     */
    @GET("api/v2/clinics/{clinicId}/filials")
    suspend fun getClinicAffiliates(
        @Path("clinicId") clinicId: Long,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("type") type: String?
    ): List<ClinicModel2>

    /**
     * With the defaults, getNorneLin(0, 20) sends
     * offset=0&limit=20&type=my&filterByCustomization=false. Each entry in ordering adds a
     * repeated sortTypes[] parameter, and an empty list adds none.
     */
    @GET("api/v2/clinics/my/grouped")
    suspend fun getNorneLin(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("type") my: String = "my",
        @Query("sortTypes[]") ordering: List<String> = listOf(),
        @Query("filterByCustomization") isForMobile: Boolean = false,
    ): GroupedClinicsModel

    @DELETE("api/v2/clinics/{clinicId}")
    suspend fun removeClinic(
        @Path("clinicId") id: Long
    )

    /**
     * Sent as a form body. A null cityId leaves out the city field, while name, address and phone
     * are always sent.
     */
    @PUT("api/v2/clinics/{clinicId}")
    @FormUrlEncoded
    suspend fun editClinic(
        @Path("clinicId") clinicId: Long,
        @Field("name") name: String,
        @Field("city") cityId: Long?,
        @Field("address") address: String,
        @Field("phone") phone: String
    ): ClinicModel2

    @POST("api/v2/clinic/connection-code/use")
    @FormUrlEncoded
    suspend fun useConnectionCode(
        @Field("code") activationCode: String
    )
}
