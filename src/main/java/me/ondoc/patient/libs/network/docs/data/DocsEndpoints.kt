/*
 * Declares Retrofit calls for listing, fetching and signing documents for signature, by ESIA or by
 * an email or phone confirmation. Calls that return a parsed type throw on a non-2xx status.
 * confirmSignByEmailOrPhone returns a Response, so its failure status is handed back instead.
 */
package me.ondoc.patient.libs.network.docs.data

import app.model.DocumentModel as DocumentForSignature
import documents.SignByEmailOrPhoneConfirmBody
import documents.SignByEmailOrPhoneRequestBody
import esia.EsiaAttachLink
import esia.EsiaAttachLinkBody as EsiaAuthUrlBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DocsEndpoints {

    /**
     * Retrofit leaves out a null query parameter, so a null isSigned sends no signed filter;
     * offset and limit page the list.
     */
    @GET("api/v2/documents-for-signature")
    suspend fun getDocuments(
        @Query(value = "isSigned") isSigned: Boolean?,
        @Query(value = "offset") offset: Int,
        @Query(value = "limit") limit: Int
    ): List<DocumentForSignature>

    @GET("api/v2/documents-for-signature/{id}")
    suspend fun getDocument(@Path("id") documentId: Long): DocumentForSignature

    /**
     * Posts the body to get the ESIA auth URL for one document.
     */
    @POST("api/v2/documents-for-signature/{id}/sign-by-esia/auth-url")
    suspend fun getDocumentsEsiaAttachLink(
        @Path("id") documentId: Long,
        @Body body: EsiaAuthUrlBody
    ): EsiaAttachLink

    @POST("api/v2/documents-for-signature/{id}/sign-by-esia/try-reuse")
    suspend fun checkEsiaAuth(
        @Path("id") documentId: Long
    ): Any

    /**
     * Request and confirm are two steps against the same document id, each with its own body type.
     */
    @POST("api/v2/documents-for-signature/{id}/sign-by-email-or-phone/request")
    suspend fun startSignByEmailOrPhone(
        @Path("id") documentId: Long,
        @Body body: SignByEmailOrPhoneRequestBody
    ): Any

    @POST("api/v2/documents-for-signature/{id}/sign-by-email-or-phone/confirm")
    suspend fun confirmSignByEmailOrPhone(
        @Path("id") documentId: Long,
        @Body body: SignByEmailOrPhoneConfirmBody
    ): Response<Unit>
}
