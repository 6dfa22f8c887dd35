/*
 * Retrofit endpoint that fetches a patient note by id, passing the previous screen as a query
 * parameter, as a suspend call.
 */
package me.ondoc.patient.libs.medical.card.data

import me.ondoc.data.models.NoteModel as PatientNoteModel

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface MedicalCardPatientNotesEndpoints {

    @GET("api/v2/notes/{noteId}")
    suspend fun getPatientNoteModel(
        @Path("noteId") noteId: Long,
        @Query("previousScreen") previousScreen: String,
    ): PatientNoteModel
}
