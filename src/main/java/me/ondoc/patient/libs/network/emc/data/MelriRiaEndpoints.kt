/*
 * Declares Retrofit calls around documents awaiting signature. They page through sign requests and
 * signed documents and get a temporary link by request id or by type. For one request they either
 * fetch an ESIA auth URL or try to reuse an existing ESIA profile.
 */
package me.ondoc.patient.libs.network.emc.data

import esia.EsiaAttachLink
import esia.EsiaAttachLinkBody
import app.model.DocumentModel
import app.model.SignByExistEsiaProfileModel
import app.model.SignedDocumentDto
import app.model.TemporaryLinkModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MelriRiaEndpoints {
    /**
     * limit comes before offset here, unlike the other paged calls in this package, so positional
     * arguments must follow this order.
     */
    @GET("api/v2/emcmos/documents/sign-requests")
    suspend fun getDocuments(
            @Query("limit") limit: Int,
            @Query("offset") offset: Int
    ): List<DocumentModel>

    @GET("api/v2/emcmos/documents/sign-requests/{id}/temporary-link")
    suspend fun getTemporaryLink(@Path("id") id: Long): TemporaryLinkModel

    @GET("api/v2/emcmos/documents/signed-documents")
    suspend fun getSignedDocuments(
            @Query("limit") limit: Int,
            @Query("offset") offset: Int
    ): List<SignedDocumentDto>

    @GET("api/v2/emcmos/documents/sign-requests/temporary-link-by-type")
    suspend fun getTemporaryLinkByType(
            @Query("type") type: String
    ): TemporaryLinkModel

    /**
     * documentId fills the id path segment. The body is serialized by the configured converter,
     * and the reply is read as an EsiaAttachLink.
     */
    @POST("api/v2/emcmos/documents/sign-requests/{id}/sign-by-esia/auth-url")
    suspend fun getDocumentsEsiaAttachLink(
            @Path("id") documentId: Long,
            @Body body: EsiaAttachLinkBody
    ): EsiaAttachLink

    /**
     * A POST with no body; only the id path segment carries input.
     */
    @POST("api/v2/emcmos/documents/sign-requests/{id}/sign-by-esia/try-reuse")
    suspend fun checkEsiaAuth(
            @Path("id") documentId: Long
    ): SignByExistEsiaProfileModel

}
