/*
 * Uploads one file as multipart. The target part is named here, while the file part must carry its
 * own name and filename.
 */
package me.ondoc.patient.libs.network.data

import app.clinic.FileModel2
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface FileEndpoints {
    @POST("api/v2/files")
    @Multipart
    suspend fun uploadFile(
        @Part("target") target: RequestBody,
        @Part file: MultipartBody.Part
    ): FileModel2
}
