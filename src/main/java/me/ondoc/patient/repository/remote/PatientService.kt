/*
 * Retrofit API that fetches the current user's profile and a clinic barcode, each as a suspending
 * call returning a Response.
 */
package me.ondoc.patient.repository.remote

import me.ondoc.data.models.PatientModel
import me.ondoc.patient.data.models.BarcodeResponse
import retrofit2.Response
import retrofit2.http.GET

interface PatientService {

    @GET("api/v2/users/me")
    suspend fun getUserProfile(): Response<PatientModel>

    @GET("api/v2/clinic/barcode")
    suspend fun getBarcode(): Response<BarcodeResponse>
}
