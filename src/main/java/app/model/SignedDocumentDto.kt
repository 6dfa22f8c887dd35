package app.model

import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName as ApiField
import java.util.Date

/**
 * A document the patient signed, as the signed documents endpoint gives it: its name, when it was
 * made and signed, whose it is, its file and how far its signing has got.
 */
data class SignedDocumentDto(
  @ApiField("id")
  val id: Long,
  @ApiField("name")
  val name: String,
  @ApiField("madeAt")
  val madeAt: Date,
  @ApiField("signedAt")
  val signedAt: Date,
  @ApiField("patientName")
  val patientName: String,
  @ApiField("patientSurname")
  val patientSurname: String,
  @ApiField("patientPatronymic")
  val patientPatronymic: String?,
  @ApiField("file")
  val file: FileModel2?,
  @ApiField("status")
  val status: SignedDocumentStatus,
) {
  enum class SignedDocumentStatus {
    @ApiField("preparing") PREPARING,
    @ApiField("waiting_for_clinic_sign") WAITING_FOR_CLINIC_SIGN,
    @ApiField("finished") FINISHED,
  }
}
